/*
 * Registers two activity routes for the app group in a caller-supplied route map: loadInto adds
 * one RouteMeta per route, keyed by the mixed-case path, while the path stored inside each entry
 * is all lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pritevex.app.activity.download.DownloadLIstActivity;
import com.pritevex.app.lly.MainActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any earlier entry under the same key, so a repeated key keeps only the
    // activity written last.
    atlas.put("/app/DownloadLIstActivity", RouteMeta.build(RouteType.ACTIVITY, DownloadLIstActivity.class, "/app/downloadlistactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MainActivityJava", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivityjava", "app", null, -1, Integer.MIN_VALUE));
  }
}
