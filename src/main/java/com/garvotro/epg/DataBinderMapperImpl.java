/*
 * Maps this app's six layout resources to their generated binding classes for the data binding
 * runtime. getDataBinder turns a layout resource id into a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected "layout/<name>_0"
 * string and constructs the matching binding. getLayoutId goes the other way, from tag to resource
 * id, through InnerLayoutIdLookup. Binding ids are named through InnerBrLookup, and
 * collectDependencies supplies the base adapters mapper.
 */
package com.garvotro.epg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvotro.epg.databinding.ActivityOnDemandConfirmPurchaseBindingImpl;
import com.garvotro.epg.databinding.ActivityShopBindingImpl;
import com.garvotro.epg.databinding.ActivityYoursubscriptionBindingImpl;
import com.garvotro.epg.databinding.DialogFinancialHardshipBindingImpl;
import com.garvotro.epg.databinding.RawYoursubcriptionBindingImpl;
import com.garvotro.epg.databinding.WidgetDateTimeSlotBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key. The
   * localizedLayoutId > 0 checks in getDataBinder rely on 0 meaning "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYONDEMANDCONFIRMPURCHASE = 1;

  private static final int LAYOUT_ACTIVITYSHOP = 2;

  private static final int LAYOUT_ACTIVITYYOURSUBSCRIPTION = 3;

  private static final int LAYOUT_DIALOGFINANCIALHARDSHIP = 4;

  private static final int LAYOUT_RAWYOURSUBCRIPTION = 5;

  private static final int LAYOUT_WIDGETDATETIMESLOT = 6;

  /**
   * Keys are R.layout ids and values are the local codes above; an id that is missing reads back
   * as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_demand_confirm_purchase, LAYOUT_ACTIVITYONDEMANDCONFIRMPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop, LAYOUT_ACTIVITYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yoursubscription, LAYOUT_ACTIVITYYOURSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_financial_hardship, LAYOUT_DIALOGFINANCIALHARDSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_yoursubcription, LAYOUT_RAWYOURSUBCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_date_time_slot, LAYOUT_WIDGETDATETIMESLOT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new one-element list on each call, holding the mapper from the androidx base
    // adapters package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id without an entry, so only 0 yields a name here, "_all".
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id missing from the table gives 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag fails here for any known layout, before the switch, while a wrong but non-null
      // tag is reported by its own case below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYONDEMANDCONFIRMPURCHASE: {
          if ("layout/activity_on_demand_confirm_purchase_0".equals(tag)) {
            return new ActivityOnDemandConfirmPurchaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_demand_confirm_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOP: {
          // Only the _0 tag is accepted: a view tagged "layout/activity_shop_0" for
          // R.layout.activity_shop gets an ActivityShopBindingImpl, and any other tag throws
          // IllegalArgumentException.
          if ("layout/activity_shop_0".equals(tag)) {
            return new ActivityShopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYOURSUBSCRIPTION: {
          if ("layout/activity_yoursubscription_0".equals(tag)) {
            return new ActivityYoursubscriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_yoursubscription is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFINANCIALHARDSHIP: {
          if ("layout/dialog_financial_hardship_0".equals(tag)) {
            return new DialogFinancialHardshipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_financial_hardship is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWYOURSUBCRIPTION: {
          if ("layout/raw_yoursubcription_0".equals(tag)) {
            return new RawYoursubcriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for raw_yoursubcription is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETDATETIMESLOT: {
          if ("layout/widget_date_time_slot_0".equals(tag)) {
            return new WidgetDateTimeSlotBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_date_time_slot is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0 rather than throwing; the null check on tmpVal keeps the
    // unboxing from failing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // None of the six layouts has a multi-view binding, so after the tag check on the first view
    // this returns null in every case; a null or empty array returns null at once.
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

  public static class InnerLayoutIdLookup {
    /**
     * Inverse of INTERNAL_LAYOUT_ID_LOOKUP's keys, using the same tag strings getDataBinder
     * compares against; a new layout needs an entry in both tables and its own case in the switch.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_on_demand_confirm_purchase_0", R.layout.activity_on_demand_confirm_purchase);
      sKeys.put("layout/activity_shop_0", R.layout.activity_shop);
      sKeys.put("layout/activity_yoursubscription_0", R.layout.activity_yoursubscription);
      sKeys.put("layout/dialog_financial_hardship_0", R.layout.dialog_financial_hardship);
      sKeys.put("layout/raw_yoursubcription_0", R.layout.raw_yoursubcription);
      sKeys.put("layout/widget_date_time_slot_0", R.layout.widget_date_time_slot);
    }

    private InnerLayoutIdLookup() {
    }
  }

  public static class InnerBrLookup {
    /**
     * Maps binding id 0 to "_all", matching BR._all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }
}
