package unnamed;

/**
 * {@link ShareHandler#share}的结果回调。
 */
public interface ShareListener {
}
