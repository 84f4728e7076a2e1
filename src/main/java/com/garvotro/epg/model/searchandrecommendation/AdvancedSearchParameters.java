/*
 * Flat filter set built from the advanced search option tree. convert walks the root's top-level
 * children and matches each one by comparing its display name with localized strings from the
 * given Resources. Matches set four boolean flags or fill the genre and classification lists with
 * the export values of the chosen children. The names must therefore come from the same resources
 * and locale that getDefaults used. Any unmatched child is ignored.
 */
package com.garvotro.epg.model.searchandrecommendation;

import android.content.res.Resources;

import com.garvotro.epg.R;
import com.garvotro.epg.model.search.AdvancedSearchOption;

import java.util.ArrayList;
import java.util.List;

public class AdvancedSearchParameters {

    /**
     * Both lists start empty. convert appends to them, and the setters replace the list object
     * outright.
     */
    private List<String> mGenreList = new ArrayList();
    private List<String> mClassificationList = new ArrayList();

    private boolean mSearchDescription = false;
    private boolean mLiveEventsOnly = false;
    private boolean mHdOnly = false;
    private boolean mClosedCaptionsOnly = false;

    public List<String> getClassificationList() {
        return mClassificationList;
    }

    public List<String> getGenreList() {
        return mGenreList;
    }

    public boolean isClosedCaptionsOnly() {
        return mClosedCaptionsOnly;
    }

    public boolean isHdOnly() {
        return mHdOnly;
    }

    public boolean isLiveEventsOnly() {
        return mLiveEventsOnly;
    }

    public boolean isSearchDescription() {
        return mSearchDescription;
    }

    public void setClassificationList(List<String> classificationList) {
        this.mClassificationList = classificationList;
    }

    public void setClosedCaptionsOnly(boolean closedCaptionsOnly) {
        this.mClosedCaptionsOnly = closedCaptionsOnly;
    }

    public void setGenreList(List<String> genreList) {
        this.mGenreList = genreList;
    }

    public void setHdOnly(boolean hdOnly) {
        this.mHdOnly = hdOnly;
    }

    public void setLiveEventsOnly(boolean liveEventsOnly) {
        this.mLiveEventsOnly = liveEventsOnly;
    }

    public void setSearchDescription(boolean searchDescription) {
        this.mSearchDescription = searchDescription;
    }

    /**
     * A null node yields default parameters: empty lists and all flags false. The flags are only
     * ever set to true, never reset.
     */
    public static AdvancedSearchParameters convert(AdvancedSearchOption node, Resources resources) {
        AdvancedSearchParameters params = new AdvancedSearchParameters();

        if (node != null) {
            for (AdvancedSearchOption currentTopLevelNode : node.getChildren()) {
                String currentTopLevelNodeName = currentTopLevelNode.getName();

                // A name match on an unselected node falls through to the remaining comparisons,
                // which all fail, so nothing is set.
                if (resources.getString(R.string.searchref_live).equals(currentTopLevelNodeName) && optionSelected(currentTopLevelNode)) {
                    params.setLiveEventsOnly(true);
                } else if (resources.getString(R.string.searchref_hd).equals(currentTopLevelNodeName) && optionSelected(currentTopLevelNode)) {
                    params.setHdOnly(true);
                } else if (resources.getString(R.string.searchref_cc).equals(currentTopLevelNodeName) && optionSelected(currentTopLevelNode)) {
                    params.setClosedCaptionsOnly(true);
                } else if (resources.getString(R.string.searchref_description).equals(currentTopLevelNodeName) && optionSelected(currentTopLevelNode)) {
                    params.setSearchDescription(true);
                } else if (resources.getString(R.string.searchref_cg).equals(currentTopLevelNodeName)) {
                    for (AdvancedSearchOption currentSecondLevelNode : currentTopLevelNode.getChildren()) {
                        // The dummy is skipped by identity. It starts selected with value "", so
                        // without this check "" would be added to the list.
                        if (currentSecondLevelNode == ((AdvancedSearchOption) currentTopLevelNode).getDummy()) { //check for 'All' names
                            continue;
                        }
                        // Uses isSelectedExport, so a selected "Movies" child adds "Movies" and a
                        // reverse-export child adds when it is unselected.
                        if (((AdvancedSearchOption) currentSecondLevelNode).isSelectedExport()) {
                            params.getGenreList().add(((AdvancedSearchOption) currentSecondLevelNode).getValue());

                        }
                    }

                } else if (resources.getString(R.string.searchref_cl).equals(currentTopLevelNodeName)) {
                    for (AdvancedSearchOption currentSecondLevelNode : currentTopLevelNode.getChildren()) {

                        if (currentSecondLevelNode == ((AdvancedSearchOption) currentTopLevelNode).getDummy()) { //check for 'All' names
                            continue;
                        }
                        if (((AdvancedSearchOption) currentSecondLevelNode).isSelectedExport()) {
                            params.getClassificationList().add(((AdvancedSearchOption) currentSecondLevelNode).getValue());
                        }
                    }
                }
            }
        }
        return params;
    }

    /**
     * Reads isSelected directly, so the reverse-export flag set on the description option does not
     * change the four boolean flags.
     */
    private static boolean optionSelected(final AdvancedSearchOption pOption) {
        return (pOption.isSelectable() && pOption.isSelected());
    }
}
