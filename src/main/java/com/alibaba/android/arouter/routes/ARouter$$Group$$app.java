package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalletia.event.EventReceiver;

import java.util.Map;

/**
 * The routes of group app, as the route compiler makes them from EventReceiver's @Route.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/care_provider/EventReceiver", RouteMeta.build(RouteType.PROVIDER, EventReceiver.class, "/app/care_provider/eventreceiver", "app", null, -1, Integer.MIN_VALUE));
  }
}
