package callback

/**
 * 数据与 URL 回调
 */
interface ResultListener {
    /**
     * Plain data and URLs arrive through separate callbacks.
     */
    fun onData(data:String);
    fun onUrl(url:String);
}
