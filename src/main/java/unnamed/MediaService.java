package unnamed;

/**
 * 多媒体管理接口
 *
 */
public abstract interface MediaService extends ManagedService {

}
