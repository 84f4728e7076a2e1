/*
 * Option tree node used for the advanced search screen, built on OptionsListNode. getDefaults
 * builds the standard tree: a root whose two group nodes (channel category and parental rating)
 * each hold leaf options plus a pre-selected "All" dummy at index 0, followed by a description
 * option and three flag options. Each node keeps a display name, an export value, a selection
 * state and optional children. isSelectedExport can invert the selection for nodes marked as
 * reverse-export. The dummy is added and removed under the node's own lock, and a node needs
 * setChildren before any dummy can be set.
 */
package com.garvotro.epg.model.search;

import android.content.res.Resources;

import com.garvotro.epg.R;
import com.garvotro.epg.model.options.OptionsListNode;

import java.util.ArrayList;
import java.util.List;

public class AdvancedSearchOption extends OptionsListNode{

    private static final long serialVersionUID = 2357678842905683873L;

    /**
     * Null for nodes built with the two-argument constructor, because only the three-argument
     * constructor assigns it.
     */
    protected OptionsListNode.SelectionType mSelectionType;
    /**
     * When true, isSelectedExport reports the opposite of mSelected. getDefaults sets this only on
     * the description option.
     */
    private boolean mReverseSelectedExport;

    protected String mName;
    protected String mValue;

    protected boolean mUpdated;
    protected boolean mSelected;
    /**
     * Null until setChildren is called. setDummy dereferences it, so it must be set before any
     * dummy is added.
     */
    protected List<AdvancedSearchOption> mChildren;
    /**
     * The current "All" entry. While it is set, it is also an element of mChildren.
     */
    private AdvancedSearchOption mDummy;

    public AdvancedSearchOption(String name, String value, SelectionType selectionType) {
        mName = name;
        mValue = value;
        mSelectionType = selectionType;
    }

    /**
     * Builds a new tree on every call. The values ("channelCategory", "Entertainment", "G" and so
     * on) are the exported strings, while the names come from the given Resources. Each group's
     * setDummy runs after setChildren because it inserts into that list, so "All" lands ahead of
     * the first real option.
     */
    public static final AdvancedSearchOption getDefaults(final Resources resources) {
        AdvancedSearchOption root = new AdvancedSearchOption(null, null, SelectionType.MULTIPLE);

        List<AdvancedSearchOption> rootChildren = new ArrayList<AdvancedSearchOption>();
        AdvancedSearchOption first = new AdvancedSearchOption(resources.getString(R.string.searchref_cg), "channelCategory", SelectionType.MULTIPLE);
        List<AdvancedSearchOption> firstChildren = new ArrayList<AdvancedSearchOption>();
        firstChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_cg_entertainment), "Entertainment"));
        firstChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_cg_movies), "Movies"));
        firstChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_cg_sport), "Sport"));
        firstChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_cg_news_doco), "News and Documentaries"));
        firstChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_cg_kids_family), "Kids & Family"));
        firstChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_cg_music_radio), "Music & Radio"));
        firstChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_cg_special), "Special Interest"));
        first.setChildren(firstChildren);
        // The dummy's export value is the empty string, and it starts selected.
        first.setDummy(resources.getString(R.string.searchref_all), "");
        rootChildren.add(first);

        AdvancedSearchOption second = new AdvancedSearchOption(resources.getString(R.string.searchref_cl), "parentalRating", SelectionType.MULTIPLE);
        List<AdvancedSearchOption> secondChildren = new ArrayList<AdvancedSearchOption>();
        secondChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_cl_g), "G"));
        secondChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_cl_pg), "PG"));
        secondChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_cl_m), "M"));
        secondChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_cl_ma), "MA"));
        secondChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_cl_r), "R"));
        second.setChildren(secondChildren);
        second.setDummy(resources.getString(R.string.searchref_all), "");
        rootChildren.add(second);

        AdvancedSearchOption third = new AdvancedSearchOption(resources.getString(R.string.searchref_description), "isTitleSearch");
        third.setSeparate(true);
        // With reverse export on, an unselected description option exports true and a selected one
        // exports false.
        third.setReverseSelectedExport(true);
        rootChildren.add(third);

        rootChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_live), "isLive"));
        rootChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_hd), "isHd"));
        rootChildren.add(new AdvancedSearchOption(resources.getString(R.string.searchref_cc), "isClosedCaptioned"));

        root.setChildren(rootChildren);

        // Runs only once the whole tree, including the dummy entries, has been attached.
        root.setParentsRecursive();

        return root;
    }

    @Override
    public List<AdvancedSearchOption> getChildren() {
        return mChildren;
    }

    @Override
    public OptionsListNode getDummy() {
        return mDummy;
    }

    @Override
    public AdvancedSearchOption getExport() {
        // Each node exports itself.
        return this;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public SelectionType getSelectionType() {
        return mSelectionType;
    }

    @Override
    public String getValue() {
        return mValue;
    }

    public boolean isReverseSelectedExport() {
        return mReverseSelectedExport;
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    public boolean isSelectedExport() {
        // For example, reverse=true with mSelected=false returns true, while reverse=false with
        // mSelected=false returns false.
        return mReverseSelectedExport ? !mSelected : mSelected;
    }

    @Override
    public void removeDummy() {
        // Locks on this node, the same monitor setDummy holds when it calls this method. Java
        // monitors are reentrant, so that nested call works.
        synchronized (this) {
            if (mDummy != null) {
                mChildren.remove(mDummy);
                // Clearing the reference makes repeated calls do nothing.
                mDummy = null;
            }
        }
    }

    public void setChildren(List<AdvancedSearchOption> children) {
        mChildren = children;
    }

    @Override
    public void setDummy(String name, String data) {
        synchronized (this) {
            // Removes any previous dummy first, so a node holds at most one.
            removeDummy();
            mDummy = new AdvancedSearchOption(name, data);
            mDummy.setSelected(true);
            // Inserted at index 0, which shifts every real option down by one position.
            mChildren.add(0, mDummy);
        }
    }

    public void setName(String name) {
        mName = name;
    }

    public void setReverseSelectedExport(boolean reverseSelectedExport) {
        mReverseSelectedExport = reverseSelectedExport;
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public void setValue(String value) {
        mValue = value;
    }

    /**
     * Leaf constructor. It leaves mSelectionType null.
     */
    public AdvancedSearchOption(String name, String value) {
        super();
        mName = name;
        mValue = value;
    }
}
