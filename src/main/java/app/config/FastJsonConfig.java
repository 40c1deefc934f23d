/*
 * Stores fastjson settings as private fields with defaults: a charset, the BrowserSecure
 * serializer feature, empty deserializer and parser-feature arrays, and an enabled flag. It also
 * holds instances fetched from two singletons whenever an object is constructed.
 */
package app.config;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.g;

import java.nio.charset.Charset;

import presenter.BasePresenter2;

import devicesearch.DeviceSearchContract;
import devicesearch.DeviceSearchView;

/**
 * 封装配置
 */
public class FastJsonConfig {
    /**
     * 编码格式
     */
    private Charset charset = g.b;
    private DeviceSearchContract configInstance = DeviceSearchContract.getInstance();
    private BasePresenter2 settingsInstance = BasePresenter2.getInstance();
    /**
     * 序列化特性数组
     */
    private SerializerFeature[] serializerFeatures = {SerializerFeature.BrowserSecure};
    private DeviceSearchView[] deserializers = new DeviceSearchView[0];
    private Feature[] parserFeatures = new Feature[0];
    private boolean enabled = true;
}
