/*
 * Resolves a layout id in two steps: INTERNAL_LAYOUT_ID_LOOKUP turns it into a small local number,
 * and a switch on that number checks the root view's tag before it builds the binding. getLayoutId
 * goes the other way, from a tag string to the R id. Ids that belong to other modules get null or
 * 0, which leaves them for other mappers to answer.
 */
package com.evtebex.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.base.R;
import com.evtebex.base.databinding.FragmentListBindingImpl;
import com.evtebex.base.databinding.ItemDialogListBindingImpl;
import com.evtebex.base.databinding.ItemNumberSoftKeyboardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the base module's layout resource ids to its generated binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, and 0 has to
   * mean "not ours".
   */
  private static final int LAYOUT_FRAGMENTLIST = 1;

  private static final int LAYOUT_ITEMDIALOGLIST = 2;

  private static final int LAYOUT_ITEMNUMBERSOFTKEYBOARD = 3;

  /**
   * In a library module R.layout ids are not compile-time constants, so they cannot be switch
   * labels; this map turns them into constants that can.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_list, LAYOUT_ITEMDIALOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_number_soft_keyboard, LAYOUT_ITEMNUMBERSOFTKEYBOARD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_dialog_list gives 2, while a layout from another module gives 0
    // and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout variant cannot be checked, so this fails loudly instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTLIST: {
          // Only this exact tag is accepted; any other value throws, and the message names both
          // the layout and the tag it received.
          if ("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGLIST: {
          if ("layout/item_dialog_list_0".equals(tag)) {
            return new ItemDialogListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNUMBERSOFTKEYBOARD: {
          if ("layout/item_number_soft_keyboard_0".equals(tag)) {
            return new ItemNumberSoftKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_number_soft_keyboard is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the lookup; null tells the caller this mapper has no
    // binding for it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload handles layouts with several root views. None of this module's layouts is
    // built here, so every path ends in null or the tag error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag or an unlisted tag gives 0. For example, "layout/fragment_list_0" gives
    // R.layout.fragment_list.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 5 (for example 6), so callers must
    // accept a null name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Keeping the tables in nested classes means Java fills them on first use, not when the mapper
     * loads.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "item");
      sKeys.put(3, "adapter");
      sKeys.put(4, "activity");
      sKeys.put(5, "index");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must equal the tags tested in getDataBinder, and the values must be keys of
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/item_dialog_list_0", R.layout.item_dialog_list);
      sKeys.put("layout/item_number_soft_keyboard_0", R.layout.item_number_soft_keyboard);
    }
  }
}
