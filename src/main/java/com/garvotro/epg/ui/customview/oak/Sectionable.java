package com.garvotro.epg.ui.customview.oak;

/**
 * A row of a {@link SectionAdapter}. Rows next to each other with the same section key share one
 * section header.
 */
public interface Sectionable {

    /**
     * @return the key of the section this row belongs to
     */
    String getSection();
}
