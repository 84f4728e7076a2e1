/*
 * Shows the children of one OptionsListNode as a list, where each row is either a selectable leaf
 * (checkbox or radio) or a branch the user can open. A tap on a leaf goes to the inner adapter's
 * itemClicked, which updates the child's selection, marks nodes as updated and notifies the
 * listener. A tap on a branch replaces this fragment in its container with a new OptionsFragment
 * for that child, one depth deeper and on the back stack. The adapter keeps its own node
 * reference, so every change of mListNode (reset, updateAdapterWithListNode) must also call
 * setParams. The adapter is an inner class and reads and writes the fragment's display flags and
 * listener directly, so that state is shared between the two.
 */
package com.garvotro.epg.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.garvotro.epg.R;
import com.garvotro.epg.model.options.OptionsListNode;
import com.garvotro.epg.ui.base.BaseListFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.CompatArrayAdapter;

import java.util.List;

public class OptionsFragment extends BaseListFragment implements AdapterView.OnItemClickListener {

    /**
     * Argument keys that let the node, display flag and depth survive the system recreating the
     * fragment.
     */
    private static final String ARG_LIST_NODE = "listNode";
    private static final String ARG_DISPLAY_SELECTED_VALUES = "displaySelectedValues";
    private static final String ARG_DEPTH = "depth";

    /**
     * When true, each branch row shows the names of its selected children; written by the
     * adapter's setParams as well as by the fragment.
     */
    protected boolean mDisplaySelectedValues;
    protected OptionsListNode mListNode;
    /**
     * Root fragments start at 1, each drill-down adds one, and reset puts it back to 1.
     */
    private int mDepth;
    protected OptionsFragmentListener mListener;
    /**
     * Takes priority over mDisplaySelectedValues in getView; it is not stored in the arguments, so
     * a recreated fragment starts with false.
     */
    protected boolean mDisplaySelectedValuesCount;

    /**
     * Creates a OptionsListAdapter and attaches it to the ListView
     */
    private synchronized void createAdapter() {
        // Without an activity there is no context for the adapter, so nothing is built and the
        // list keeps whatever adapter it had.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            OptionsListAdapter adapter = new OptionsListAdapter(activity, mListNode, mDisplaySelectedValues);
            setListAdapter(adapter);
        }
    }

    /**
     * Public entry point that always starts at depth 1; deeper levels are only created by
     * onItemClick through the private overload.
     */
    public static OptionsFragment newInstance(OptionsListNode listNode, boolean displaySelectedValues) {
        return newInstance(listNode, displaySelectedValues, 1);
    }

    /**
     * Get a new instance of an OptionsFragment.
     *
     * @param listNode              the node of option we want to display
     * @param displaySelectedValues if set to true, the currently selected values are displayed in the list
     * @param depth                 depth level of rendering
     * @return an instance of OptionsFragment
     */
    private static OptionsFragment newInstance(OptionsListNode listNode, boolean displaySelectedValues,
                                               int depth) {
        // The node, flag and depth also go into the arguments, so a fragment that the system
        // recreates from the empty constructor gets them back in onCreate.
        OptionsFragment fragment = new OptionsFragment();
        fragment.mListNode = listNode;
        fragment.mDisplaySelectedValues = displaySelectedValues;
        fragment.mDepth = depth;
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIST_NODE, listNode);
        args.putBoolean(ARG_DISPLAY_SELECTED_VALUES, displaySelectedValues);
        args.putInt(ARG_DEPTH, depth);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the arguments are the only source of these values; for a fresh
        // instance they repeat what newInstance already set.
        Bundle args = getArguments();
        if (args != null) {
            mListNode = (OptionsListNode) args.getSerializable(ARG_LIST_NODE);
            mDisplaySelectedValues = args.getBoolean(ARG_DISPLAY_SELECTED_VALUES);
            mDepth = args.getInt(ARG_DEPTH);
        }
    }

    /**
     * Supplies empty creation extras, so view models made through this fragment's default factory
     * receive no extras from it.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    public int getDepth() {
        return mDepth;
    }

    /**
     * Narrows the base adapter type; any adapter set on this list must be an OptionsListAdapter or
     * this cast throws.
     */
    @Override
    public OptionsListAdapter getListAdapter() {
        return (OptionsListAdapter) super.getListAdapter();
    }

    public OptionsListNode getListNode() {
        return mListNode;
    }

    public boolean isDisplaySelectedValuesCount()
    {
        return mDisplaySelectedValuesCount;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view exists only once the view is created, so the click listener is attached
        // here rather than in onCreate.
        getListView().setOnItemClickListener(this);

        // With no node yet, the adapter is created later by updateAdapterWithListNode.
        if (mListNode != null) {
            createAdapter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A null node, an empty name or "MyGarvotro" gets the generic refine title. Any other name
        // becomes the title, and any name without "Channel Genres" is tracked as the
        // classifications view.
        if (mListNode == null || mListNode.getName() == null || mListNode.getName().equalsIgnoreCase("")  || mListNode.getName().equalsIgnoreCase("MyGarvotro")) {
            getBaseFragmentActivity().setupActionBar(getString(R.string.search_refine));
        } else {
            getBaseFragmentActivity().setupActionBar(mListNode.getName());
            if(mListNode.getName().contains("Channel Genres")) {
                AnalyticsUtil.analytics(false,"Guide - Search - Filter - Channel Genres view", null);
            } else {
                AnalyticsUtil.analytics(false,"Guide - Search - Filter - Classifications view", null);
            }
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.options_view, container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match the adapter rows because setParams fills the adapter with exactly this
        // node's children, in order.
        OptionsListNode child = mListNode.getChildren().get(position);
        if (child.isSelectable()) {
            getListAdapter().itemClicked(position);
        } else {
            // The child fragment inherits the display flag and listener but not
            // mDisplaySelectedValuesCount, which stays false in it.
            OptionsFragment fragment = OptionsFragment.newInstance(child, mDisplaySelectedValues, mDepth + 1);
            if (mListener != null) {
                fragment.setListener(mListener);
            }
            // open the child options in this fragment's container
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The container is taken from this fragment's own view parent, so the child replaces
            // this fragment wherever it is hosted.
            ft.replace(((ViewGroup) getView().getParent()).getId(), fragment, null);
            // Adding to the back stack under this fragment's name lets Back return to this level
            // of the tree.
            ft.addToBackStack(getFragmentName());
            ft.commit();
        }
    }

    /**
     * Redraws the rows from the current node without changing which node is shown.
     */
    public void refreshList() {
        BaseAdapter adapter = getListAdapter();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Climbs the parent chain to the root node. Example: showing C whose parent is B, whose parent
     * A has none: the loop sets parentNode to B, then A, then stops, so A is shown at depth 1. If
     * the current node has no parent, parentNode stays null and nothing changes, depth included.
     */
    public void reset() {
        if (mListNode != null) {
            OptionsListNode parentNode = null;
            OptionsListNode parent = mListNode.getParent();

            while (parent != null) {
                parentNode = parent;
                parent = parentNode.getParent();
            }

            if (parentNode != null) {
                mListNode = parentNode;
                mDepth = 1;
                OptionsListAdapter adapter = getListAdapter();
                if (adapter != null) {
                    adapter.setParams(mListNode, mDisplaySelectedValues);
                }
                refreshList();
            }
        }
    }

    public void setDepth(int depth) {
        mDepth = depth;
    }

    public void setDisplaySelectedValuesCount(boolean displaySelectedValuesCount)
    {
        mDisplaySelectedValuesCount = displaySelectedValuesCount;
    }

    public void setListener(OptionsFragmentListener listener) {
        mListener = listener;
    }

    /**
     * Update the view with a new listNode
     *
     * @param listNode the new node
     */
    public void updateAdapterWithListNode(OptionsListNode listNode) {
        // A null node is ignored and the current node stays.
        if (listNode == null) {
            return;
        }

        mListNode = listNode;

        final OptionsListAdapter adapter = getListAdapter();
        if (adapter == null) {
            // May do nothing when there is no activity yet; the node is still stored, so
            // onActivityCreated builds the adapter later.
            createAdapter();

        } else {
            final View view = getListView();
            if (view != null) {
                adapter.setParams(mListNode, mDisplaySelectedValues);
                // The refresh is queued on the view's handler, so it runs on the UI thread after
                // the current work finishes.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Custom listener for when an item is selected
     */
    public interface OptionsFragmentListener {
        /**
         * Called by itemClicked after every row tap handled there, with the tapped position,
         * whether or not that child is selectable.
         */
        void onItemSelected(int position);
    }

    /**
     * Non-static so it can read the fragment's count flag and listener and write its
     * mDisplaySelectedValues; its own mListNode hides the fragment's field of the same name.
     */
    public class OptionsListAdapter extends CompatArrayAdapter<OptionsListNode> {

        private OptionsListNode mListNode;

        public OptionsListAdapter(Context context, OptionsListNode listNode, boolean displaySelectedValues) {
            // Resource id 0 is passed because getView inflates its own layouts instead of using
            // the base adapter's.
            super(context, 0);
            setParams(listNode, displaySelectedValues);
        }

        @Override
        @SuppressWarnings("deprecation")
        public View getView(final int position, final View convertView, ViewGroup parent) {

            View view;
            // A new view is inflated on every call and convertView is not reused.
            OptionsListNode child = mListNode.getChildren().get(position);

            // Leaf rows use a checkbox or radio layout and show a tick; branch rows use the multi
            // layout with a summary of their children.
            if (child.isSelectable()) {

                int layoutId = 0;

                // adjust view layout for checkbox
                if (child.getAccessoryType() == OptionsListNode.AccessoryType.CHECKBOX) {
                    layoutId = R.layout.list_item_options_checkbox;
                } else if (child.getAccessoryType() == OptionsListNode.AccessoryType.RADIO) {
                    layoutId = R.layout.list_item_options_radio;
                }

                view = LayoutInflater.from(getContext()).inflate(layoutId, null, false);
                TextView labelTextView = (TextView) view.findViewById(R.id.textViewOptionParam);
                labelTextView.setText(mListNode.getChildren().get(position).getName());

                boolean applyAccent = mListNode.getChildren().get(position).isSelected();

                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layoutContainer);
                layout.setSelected(applyAccent);

                ImageView tick = (ImageView) view.findViewById(R.id.imageViewTick);
                // INVISIBLE rather than GONE keeps the tick's space, so labels stay aligned
                // whether or not the row is selected.
                tick.setVisibility(applyAccent ? View.VISIBLE : View.INVISIBLE);

                // The row's own click listener calls itemClicked directly, so these taps bypass
                // the fragment's onItemClick.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClicked(position);
                    }
                });

            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_options_multi, null, false);
                TextView labelTextView = (TextView) view.findViewById(R.id.textViewOptionParam);
                labelTextView.setText(mListNode.getChildren().get(position).getName());


                List<? extends OptionsListNode> children = mListNode.getChildren().get(position).getChildren();

                // Count mode example: if 2 of 5 children are selected, the text is
                // refine_options_selected filled with "2"; with none selected it is empty.
                if(OptionsFragment.this.mDisplaySelectedValuesCount)
                {
                    int selectedValuesCount = 0;

                    for (OptionsListNode node : children)
                    {
                        if (node.isSelected())
                        {
                            ++selectedValuesCount;
                        }
                    }

                    TextView optionText = view.findViewById(R.id.textViewOptionOption);

                    if(selectedValuesCount > 0)
                    {
                        optionText.setText(getContext().getString(R.string.refine_options_selected, Integer.toString(selectedValuesCount)));
                    }
                    else
                    {
                        optionText.setText("");
                    }
                }
                else if (mDisplaySelectedValues)
                {
                    StringBuilder textBuilder = new StringBuilder();
                    // The prefix is empty for the first selected name and ", " afterwards, so
                    // selected A and C give "A, C" with no leading comma.
                    String prefix = "";

                    for (OptionsListNode node : children)
                    {
                        if (node.isSelected())
                        {
                            textBuilder.append(prefix);
                            prefix = ", ";
                            textBuilder.append(node.getName());
                        }
                    }

                    TextView optionOptionView = (TextView) view.findViewById(R.id.textViewOptionOption);
                    optionOptionView.setText(textBuilder.toString());
                }
            }

            // change the top padding to simulate a separator
            int paddingTop = 0;
            if (mListNode.getChildren().get(position).isSeparate()) {
                // A child marked separate gets extra top padding in place of a divider line.
                paddingTop = getContext().getResources().getDimensionPixelSize(R.dimen.list_separation);
            }

            view.setPadding(0, paddingTop, 0, 0);
            return view;
        }

        /**
         * Special behavior for options' items
         *
         * @param position position of the item clicked
         */
        public void itemClicked(int position) {
            // Radio children are always set to selected; checkbox children flip. Example: a
            // selected checkbox becomes false, which differs, so it is marked updated; tapping an
            // already selected radio keeps true, so it is not marked updated, though
            // setSelectedValidated(true) still runs.
            OptionsListNode child = mListNode.getChildren().get(position);

            if (child.isSelectable()) {
                boolean isSelected = true;

                if (child.getAccessoryType() == OptionsListNode.AccessoryType.CHECKBOX) {
                    isSelected = !child.isSelected();

                }
                if (isSelected != child.isSelected()) {
                    child.setUpdated(true);
                }
                child.setSelectedValidated(isSelected);
            }

            // Non-selectable positions still reach these steps, so the parent is marked updated
            // and the listener is told on any tap routed here.
            this.notifyDataSetChanged();
            mListNode.setUpdated(true);

            if (mListener != null) {
                mListener.onItemSelected(position);
            }
        }

        /**
         * Update the adapter with a new listNode
         *
         * @param listNode newNode which children will be rendered
         */
        public void setParams(OptionsListNode listNode, boolean displaySelectedValues) {
            // Clears old rows only when there are any, then stores the node and also writes the
            // fragment's display flag, so both stay in step.
            if (this.getCount() > 0) {
                this.clear();
            }

            mListNode = listNode;
            mDisplaySelectedValues = displaySelectedValues;

            // A null node leaves the adapter empty.
            if (listNode != null) {
                this.addAllCompat(listNode.getChildren());
            }

        }
    }
}
