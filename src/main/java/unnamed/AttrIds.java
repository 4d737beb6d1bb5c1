/*
 * Groups the Android name, id and tag attribute ids into one array.
 */
package unnamed;

/**
 * 属性ID数组
 *
 */
final class AttrIds {
    public static final int[] ATTRS = {
        android.R.attr.name, android.R.attr.id, android.R.attr.tag
    };
}
