/*
 * Backs the multi-service expandable list. Each group is one phone number from the title list. Its
 * children are found by using that title as a key into the map, which the activity fills with one
 * service per number. Group rows show the number and an up or down arrow for the expanded state.
 * Child rows show the service's balance and its contract end date, or "Not known" when there is no
 * date.
 */
package com.garvotro.epg.ui.phonepackage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.model.phonepackage.PhonePackageService;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;

import java.util.HashMap;
import java.util.List;

class PhonePackageListAdapter extends BaseExpandableListAdapter {
    private PhonePackageActivity phonePackageActivity;
    private List<String> _listPhonePackageListTitle;
    /**
     * Keyed by the strings in the title list; each title must have an entry, or the child lookups
     * fail.
     */
    private HashMap<String, List<PhonePackageService>> _listPhonePackageListDetailItems;

    /**
     * Holds references to the caller's collections rather than copies, so changing them changes
     * what the list shows.
     */
    public PhonePackageListAdapter(PhonePackageActivity phonePackageActivity, List<String> _listPhonePackageListTitle,
                                 HashMap<String, List<PhonePackageService>> _listPhonePackageListDetailItems) {
        this.phonePackageActivity = phonePackageActivity;
        this._listPhonePackageListTitle = _listPhonePackageListTitle;
        this._listPhonePackageListDetailItems = _listPhonePackageListDetailItems;
    }


    /**
     * Inflates the child row against parent without attaching it, so the list view can add it and
     * the parent's layout params apply. The position, last-child and convertView arguments are not
     * used.
     */
    private View getChildViewLayout(LayoutInflater layoutInflater, int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.phone_package_list_child_view, parent, false);
    }

    @Override
    public PhonePackageService getChild(int groupPosition, int childPosititon) {

        // Resolves group position to phone number, then number to its service list, then takes the
        // child at that index.
        return this._listPhonePackageListDetailItems.get(this._listPhonePackageListTitle.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just positions, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        PhonePackageService _obj_PhonePackageService = getChild(groupPosition, childPosition);

        // Reuses a recycled row when the list supplies one and inflates only when it does not. The
        // fields below are always overwritten, so recycled rows do not keep old values.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) phonePackageActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = getChildViewLayout(layoutInflater, groupPosition, childPosition, isLastChild, null, parent);


        }
          TextView txtPhonePackageAmtDetails = convertView.findViewById(R.id.txt_phone_package_amt_details);
        TextView txtPhonePackageContractEndDetails = convertView.findViewById(R.id.txt_phone_package_contract_end_details);
        TextView chargesTitleDetails = convertView.findViewById(R.id.txt_charges_title);

        if (String.valueOf(_obj_PhonePackageService.getPhoneBalance())!=null) {
            // The balance is treated as cents and converted for display, as in the activity's
            // total.
            txtPhonePackageAmtDetails.setText(EpgTextUtils.convertCentsToDollars(String.valueOf(_obj_PhonePackageService.getPhoneBalance())));
        }

         if (_obj_PhonePackageService.getContractEndDate()!=null) {
             txtPhonePackageContractEndDetails.setText((EpgTextUtils.getFormattedDate(_obj_PhonePackageService.getContractEndDate())));
             // A formatted date of at most one character hides textView8, looked up in the
             // activity's layout rather than in this row.
             if (txtPhonePackageContractEndDetails.getText().length()<=1)
             {
                 TextView textView8=(TextView) phonePackageActivity.findViewById(R.id.textView8);
                 textView8.setVisibility(View.GONE);
             }
        } else {
             txtPhonePackageContractEndDetails.setText("Not known");
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // In the activity's data each list has exactly one service, so every group expands to a
        // single child.
        return this._listPhonePackageListDetailItems.get(this._listPhonePackageListTitle
                .get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listPhonePackageListTitle.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listPhonePackageListTitle.size();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group object is the phone number string itself.
        String _grouptitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) phonePackageActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, which the InflateParams suppression above allows.
            convertView = infalInflater.inflate(R.layout.phone_package_list_group_view, null);
        }
        TextView titleTextView = (TextView) convertView.findViewById(R.id.txt_phone_package_list_group_title);
        ImageView arrowImageView = (ImageView) convertView.findViewById(R.id.phone_package_img_arrow);

        titleTextView.setText(_grouptitle);

        // The arrow points up while the group is expanded and down while it is collapsed.
        if (isExpanded) {
            arrowImageView.setImageResource(R.drawable.ic_arrow_up_small);
        } else {
            arrowImageView.setImageResource(R.drawable.ic_arrow_down_small);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
