package progress.control;

/**
 * 异步处理进度条控制接口
 */
public interface ProgressController  {
    
    /**
     * 设置进度抓图进度  
     * @param value
     */
    public void setProgress(float value);
    
	/**
	 * 启动进度
	 */
	public void start();
	
	/**
	 * 停止进度
	 */
	public void stop();
}
