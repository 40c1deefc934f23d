package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** The route root of group MessageModule: ARouter.init reads it to find the group's routes. */
public class ARouter$$Root$$MessageModule implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MessageModule", ARouter$$Group$$MessageModule.class);
  }
}
