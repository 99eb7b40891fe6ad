/*
 * Wraps the inflated activity_main_java layout, whose root is a TabBottomLayout, and exposes its
 * FragmentTabView child as a typed field. The inflate overloads build the view tree and pass it to
 * bind, which finds the child by ID and returns a filled wrapper or throws.
 */
package com.pritevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritevex.app.R;
import com.pritevex.app.lly.tab.FragmentTabView;

import org.devio.hi.ui.tab.bottom.TabBottomLayout;

public final class ActivityMainJavaBinding implements ViewBinding {
  @NonNull
  private final TabBottomLayout rootView;

  @NonNull
  public final FragmentTabView fragmentTabView;

  @NonNull
  public final TabBottomLayout tabBottomLayout;

  /**
   * rootView and tabBottomLayout are the same object, because bind passes the root view for both.
   */
  private ActivityMainJavaBinding(@NonNull TabBottomLayout rootView,
      @NonNull FragmentTabView fragmentTabView, @NonNull TabBottomLayout tabBottomLayout) {
    this.rootView = rootView;
    this.fragmentTabView = fragmentTabView;
    this.tabBottomLayout = tabBottomLayout;
  }

  @Override
  @NonNull
  public TabBottomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainJavaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainJavaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it build layout params from the
    // parent without adding the view. The view is attached below only on request, and then parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_java, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainJavaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookup searches the whole subtree under rootView. If the view is absent, break skips
      // the return and id still names this view for the message.
      id = R.id.fragment_tab_view;
      FragmentTabView fragmentTabView = rootView.findViewById(id);
      if (fragmentTabView == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a TabBottomLayout.
      TabBottomLayout tabBottomLayout = (TabBottomLayout) rootView;

      return new ActivityMainJavaBinding((TabBottomLayout) rootView, fragmentTabView,
          tabBottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
