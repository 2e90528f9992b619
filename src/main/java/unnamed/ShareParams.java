package unnamed;

/**
 * 分享请求的参数，由{@link ShareHandler#share}的实现读取。
 */
public class ShareParams {
}
