/*
 * Shows a screen that reacts to shaking the phone. While resumed it listens to the accelerometer,
 * and a reading above 10 on any axis vibrates the device briefly and writes the current time into
 * a text view. The view tree is built once, on the first onCreateView with a parent, and reused
 * after that. The listener is registered in onResume and unregistered in onStop and onDestroyView.
 * Tearing down the view posts message -10000, which HotRecommendHandler turns into a fragment
 * event for the listener.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.widget.ConnectErrorView;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HotRecommendFragment extends BaseLoadingFragment
  implements SensorEventListener, View.OnClickListener
{
  static final String TAG = HotRecommendFragment.class.getSimpleName();
  VideoActivity activity;
  ConnectErrorView errorView;
  private ChannelTitleBar titleBar;
  private TextView shakeTextView;
  private SensorManager sensorManager = null;
  private Vibrator vibrator = null;
  private Handler handler = new HotRecommendHandler(this);
  private View.OnClickListener titleBarClickListener = new RecommendTitleBarClickListener(this);
  private View.OnClickListener errorClickListener = new RecommendErrorClickListener(this);

  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView;
    // With no parent there is nothing to attach to, so null is returned and no setup runs.
    if (paramViewGroup == null)
    {
      localView = null;
    }
    else
    {
      // Setup runs only while container is null, so later calls reuse the same views and
      // listeners.
      if (this.container == null)
      {
        this.activity = ((VideoActivity)getActivity());
        this.context = getActivity().getBaseContext();
        this.container =  ((ViewGroup)getActivity().getLayoutInflater().inflate(R.layout.hotrecommand_frame, null));
        // "sensor" and "vibrator" are the values of Context.SENSOR_SERVICE and
        // Context.VIBRATOR_SERVICE.
        this.sensorManager = ((SensorManager)this.activity.getSystemService("sensor"));
        this.vibrator = ((Vibrator)this.activity.getSystemService("vibrator"));
        this.titleBar = ((ChannelTitleBar) this.container.findViewById(R.id.titlebar));
        this.errorView = ((ConnectErrorView) this.container.findViewById(R.id.tips_no_connection));
        this.titleBar.setOnClickListener(this.titleBarClickListener);
        this.titleBar.setModeSwitchVisibility(View.GONE);
        this.errorView.setOnClickListener(this.errorClickListener);
        this.shakeTextView = ((TextView) this.container.findViewById(R.id.virb_txt));
        // The first label holds date, time and weekday, followed by a fixed note that the phone
        // was shaken, the same text a shake writes.
        this.shakeTextView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss E").format(new Date()) + "手机摇动了...");
      }
      localView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    }
    return localView;
  }

  public final void onDestroyView()
  {
    super.onDestroyView();
    this.sensorManager.unregisterListener(this);
    // Posting the message means the listener is told later, when the handler's looper reaches it,
    // and not inside this call.
    this.handler.sendEmptyMessage(-10000);
  }

  public final void onClick(View paramView)
  {
  }

  public final void onStop()
  {
    // Unregistering here stops accelerometer updates while the fragment is not visible; onResume
    // registers again.
    this.sensorManager.unregisterListener(this);
    super.onStop();
  }

  public final void onAccuracyChanged(Sensor paramSensor, int paramInt)
  {
  }

  public final void onResume()
  {
    // Sensor type 1 is Sensor.TYPE_ACCELEROMETER and rate 3 is SENSOR_DELAY_NORMAL.
    this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(1), 3);
    super.onResume();
  }

  public final void onSensorChanged(SensorEvent paramSensorEvent)
  {
    int i = paramSensorEvent.sensor.getType();
    float[] arrayOfFloat = paramSensorEvent.values;
    // Absolute values let a jolt in either direction count. Readings are in m/s² and include
    // gravity, so a phone lying still reads about 9.8 on one axis, just under the threshold.
    double d1 = Math.abs(arrayOfFloat[0]);
    double d2 = Math.abs(arrayOfFloat[1]);
    double d3 = Math.abs(arrayOfFloat[2]);
    // a strong acceleration on any axis counts as a shake
    if ((i == 1) && ((d1 > 10.0D) || (d2 > 10.0D) || (d3 > 10.0D)))
    {
      // Vibrates for 100 ms. Each event over the threshold vibrates again and refreshes the time,
      // so a sustained shake fires repeatedly.
      this.vibrator.vibrate(100L);
      this.shakeTextView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss E").format(new Date()) + "手机摇动了...");
    }
  }
}
