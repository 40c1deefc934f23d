// Stand-in for the class that the data-binding compiler writes into each app (outside tool output:
// this build runs no data-binding compiler): DataBindingUtil creates it to find the binding of an
// inflated layout. It merges the binding mappers of the app's modules that the build holds; the
// app's own collecting mapper (com.zalletia.DataBinderMapperImpl) is out, its mappers nowhere.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mm.android.devicemodule.DataBinderMapperImpl());
        addMapper(new com.kunminx.binding_state.DataBinderMapperImpl());
        addMapper(new com.kunminx.binding_recyclerview.DataBinderMapperImpl());
        addMapper(new dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.DataBinderMapperImpl());
    }
}
