/*
 * Fills a caller-supplied route map with three activity routes in the common group, each key
 * mapped to a RouteMeta that names its activity class. Entries already in the map under other keys
 * are left as they are.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pritevex.app.activity.login.LoginActivity;
import com.pritevex.app.activity.login.UserInfoActivity;
import com.pritevex.common.user.activity.RegisterActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/common/login", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/common/register", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/userInfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/common/userinfo", "common", null, -1, Integer.MIN_VALUE));
  }
}
