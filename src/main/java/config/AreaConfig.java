package config;

import com.entity.RegionInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One area chosen on the area screens: its corners on the device's 0..8191 grid (top-left, then
 * bottom-right), and whether the user may still edit it.
 */
public class AreaConfig {
    public final List<RegionInfoBean.RegionBean> regions = new ArrayList<>();
    public boolean canEdit;
}
