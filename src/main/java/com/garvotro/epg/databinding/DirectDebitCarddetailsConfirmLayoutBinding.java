/*
 * Holds typed references to the thirteen named views of the
 * direct_debit_carddetails_confirm_layout resource, plus its RelativeLayout root. Callers either
 * inflate the layout through one of the two inflate methods, both of which end in bind, or call
 * bind on a view tree they already have. bind looks up every view by id and builds an instance
 * only when all of them are found. Each public field is therefore final and non-null from
 * construction on. A missing id ends in a NullPointerException that names the resource.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class DirectDebitCarddetailsConfirmLayoutBinding {
  /**
   * Kept private and handed out only through getRoot. bind casts the passed view to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EpgTextview agreement1;

  @NonNull
  public final EpgTextview agreement2;

  @NonNull
  public final BetterButton cancel;

  @NonNull
  public final EpgTextview cardCvc;

  @NonNull
  public final EpgTextview cardExpiry;

  @NonNull
  public final EpgTextview cardName;

  @NonNull
  public final EpgTextview cardNumber;

  @NonNull
  public final BetterButton confirm;

  @NonNull
  public final EpgTextview header;

  @NonNull
  public final EpgTextview msg;

  @NonNull
  public final EpgTextview preauthmsg;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final EpgTextview title;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DirectDebitCarddetailsConfirmLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EpgTextview agreement1, @NonNull EpgTextview agreement2,
      @NonNull BetterButton cancel, @NonNull EpgTextview cardCvc, @NonNull EpgTextview cardExpiry,
      @NonNull EpgTextview cardName, @NonNull EpgTextview cardNumber,
      @NonNull BetterButton confirm, @NonNull EpgTextview header, @NonNull EpgTextview msg,
      @NonNull EpgTextview preauthmsg, @NonNull TableLayout table, @NonNull EpgTextview title) {
    this.rootView = rootView;
    this.agreement1 = agreement1;
    this.agreement2 = agreement2;
    this.cancel = cancel;
    this.cardCvc = cardCvc;
    this.cardExpiry = cardExpiry;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.confirm = confirm;
    this.header = header;
    this.msg = msg;
    this.preauthmsg = preauthmsg;
    this.table = table;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static DirectDebitCarddetailsConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false but still hands over parent, which lets the
   * inflater build layout params for that container type. The view is then added by hand only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static DirectDebitCarddetailsConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.direct_debit_carddetails_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order, from agreement1 to title. Each cast throws
   * ClassCastException if the view found for that id has another type.
   */
  @NonNull
  public static DirectDebitCarddetailsConfirmLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first view that was
    // not found.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the error
    // path. The label shares its name with the String below, which Java allows because labels and
    // variables are separate namespaces.
    missingId: {
      id = R.id.agreement1;
      EpgTextview agreement1 = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (agreement1 == null) {
        break missingId;
      }

      id = R.id.agreement2;
      EpgTextview agreement2 = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (agreement2 == null) {
        break missingId;
      }

      id = R.id.cancel;
      BetterButton cancel = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card_cvc;
      EpgTextview cardCvc = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (cardCvc == null) {
        break missingId;
      }

      id = R.id.card_expiry;
      EpgTextview cardExpiry = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (cardExpiry == null) {
        break missingId;
      }

      id = R.id.card_name;
      EpgTextview cardName = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_number;
      EpgTextview cardNumber = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.confirm;
      BetterButton confirm = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.header;
      EpgTextview header = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.msg;
      EpgTextview msg = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.preauthmsg;
      EpgTextview preauthmsg = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (preauthmsg == null) {
        break missingId;
      }

      id = R.id.table;
      TableLayout table = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.title;
      EpgTextview title = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The root cast happens here, after
      // the child checks.
      return new DirectDebitCarddetailsConfirmLayoutBinding((RelativeLayout) rootView, agreement1,
          agreement2, cancel, cardCvc, cardExpiry, cardName, cardNumber, confirm, header, msg,
          preauthmsg, table, title);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
