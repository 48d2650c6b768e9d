package booster.net.ajax;

/**
 * Data is null whenever code is 1, 2 or 3. The return value decides caching or refetching.
 */
public interface AjaxResultHandler {

    /**
     * 远程调用结果
     * 
     * @param url ajax请求的url。
     * @param data ajax返回的数据。
     * @param code 远程调用结果，取值 0（成功）、1、2、3（失败）
     * @return 是否接受该数据。如果返回true，将返回数据缓存到本地，下次使用。
     */
    public boolean onResponse(String url, String data, int code);

    /**
     * 缓存中读到返回的数据
     * 
     * @param url ajax请求的url。
     * @param data ajax返回的数据。
     * @return 是否接受该数据。如果返回true且尚未发出请求，将重新向服务器请求数据。
     */
    public boolean onCacheHit(String url, String data);
}
