/*
 * Models one node of a tree of filter options. Leaves (nodes with no children) are the checkable
 * items, and each inner node sets how its children may be selected: SINGLE (radio) or MULTIPLE
 * (checkboxes with an optional "All" dummy). Subclasses supply the children, name, value,
 * selection state and dummy, and this class adds the tree rules. setParentsRecursive must run
 * first, because validateSelect and getAccessoryType read mParent. Selection changes go through
 * setSelectedValidated, which fixes siblings; reset restores the defaults; isNotDefault and
 * isUpdated walk the tree breadth-first to report its state.
 */
package com.garvotro.epg.model.options;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public abstract class OptionsListNode implements Serializable, Cloneable {

    private static final long serialVersionUID = -7539760567524096693L;

    /**
     * Link to the enclosing node, filled by setParent or setParentsRecursive. It is null for the
     * root or before linking, and in that case validateSelect does nothing.
     */
    private OptionsListNode mParent;

    /**
     * Per-node change flag. Only setUpdated(true) raises it, and isUpdated looks for it anywhere
     * in the subtree.
     */
    private boolean mUpdated;
    private boolean mSeparate;

    public abstract List<? extends OptionsListNode> getChildren();

    public abstract String getName();

    public abstract String getValue();

    public abstract void setSelected(boolean selected);

    public abstract boolean isSelected();

    /**
     * Radio takes precedence: any child of a SINGLE parent is RADIO, even an inner node. Otherwise
     * leaves are CHECKBOX, and inner nodes under a MULTIPLE parent or no parent get null.
     */
    public final AccessoryType getAccessoryType() {
        if (mParent != null && mParent.getSelectionType() == SelectionType.SINGLE) {
            return AccessoryType.RADIO;
        } else if (isSelectable()) {
            return AccessoryType.CHECKBOX;
        }
        return null;
    }

    public final OptionsListNode getParent() {
        return mParent;
    }

    public abstract OptionsListNode getDummy();

    public abstract OptionsListNode getExport();

    /**
     * Set the dummy ("All") node of this node.
     *
     * @param name
     * @param value
     */
    public abstract void setDummy(String name, String value);

    public abstract SelectionType getSelectionType();

    /**
     * Remove the dummy reference in this object.
     */
    public abstract void removeDummy();

    /**
     * Walks breadth-first looking for any departure from the defaults. A SINGLE node is off its
     * default when its first child is unselected; a MULTIPLE node is off when its dummy is
     * unselected or any non-dummy leaf child is selected. Only inner children of MULTIPLE nodes
     * are queued, so subtrees under a SINGLE node are not visited. Example: with dummy All and
     * leaves A and B, and both All and A checked, the scan returns true at A.
     */
    public final boolean isNotDefault() {
        LinkedList<OptionsListNode> queue = new LinkedList<OptionsListNode>();
        queue.add(this);
        while (!queue.isEmpty()) {
            OptionsListNode node = queue.poll();
            if (node.isSelectable()) {
                continue;
            } else if (node.getSelectionType() == SelectionType.SINGLE) {
                // Indexing is safe here because a node that is not selectable has at least one
                // child.
                OptionsListNode firstChild = node.getChildren().get(0);
                if (!firstChild.isSelected()) {
                    return true;
                }
            } else if (node.getSelectionType() == SelectionType.MULTIPLE) {
                OptionsListNode dummy = node.getDummy();
                if (dummy != null) {
                    if (!dummy.isSelected()) {
                        return true;
                    }
                }
                for (OptionsListNode child : node.getChildren()) {
                    if (child.isSelectable()) {
                        if (child != dummy && child.isSelected()) {
                            return true;
                        }
                    } else {
                        queue.add(child);
                    }
                }
            }
        }
        return false;
    }

    /**
     * A node is a leaf, and so checkable, when its children list is null or empty.
     */
    public final boolean isSelectable() {
        List<? extends OptionsListNode> children = getChildren();
        return children == null || children.size() <= 0;
    }

    /**
     * Is this node separate.
     */
    public boolean isSeparate() {
        return mSeparate;
    }

    /**
     * Returns true at the first flagged node in the subtree. Leaves add nothing to the queue.
     */
    public final boolean isUpdated() {
        LinkedList<OptionsListNode> queue = new LinkedList<OptionsListNode>();
        queue.add(this);
        while (!queue.isEmpty()) {
            OptionsListNode node = queue.poll();
            if (node.mUpdated) {
                return true;
            }
            if (!node.isSelectable()) {
                queue.addAll(node.getChildren());
            }
        }
        return false;
    }

    /**
     * Reset the selection according to the {@link SelectionType}.
     */
    public final synchronized void reset() {
        // Clears the flags breadth-first. Leaves are unchecked, and a SINGLE node re-checks its
        // first child through setSelectedValidated, which acts only if that child is a leaf. Any
        // other inner node unchecks its leaf children, queues its inner children, then checks its
        // dummy. Children of a SINGLE node are not queued, so their own subtrees keep their state.
        LinkedList<OptionsListNode> queue = new LinkedList<OptionsListNode>();
        queue.add(this);
        while (!queue.isEmpty()) {
            OptionsListNode node = queue.poll();
            node.mUpdated = false;
            if (node.isSelectable()) {
                node.setSelected(false);
            } else if (node.getSelectionType() == SelectionType.SINGLE) {
                OptionsListNode firstChild = node.getChildren().get(0);
                firstChild.setSelectedValidated(true);
                for (OptionsListNode child : node.getChildren()) {
                    child.mUpdated = false;
                }
            } else if (node.getChildren() != null) {
                for (OptionsListNode child : node.getChildren()) {
                    child.mUpdated = false;
                    if (child.isSelectable()) {
                        child.setSelected(false);
                    } else {
                        queue.add(child);
                    }
                }
                OptionsListNode dummy = node.getDummy();
                if (dummy != null) {
                    // The dummy is checked last so it ends selected even if the loop above
                    // unchecked it as one of the children.
                    dummy.setSelectedValidated(true);
                }
            }
        }
    }

    /**
     * Unlike reset, unchecks every leaf at every depth through setSelectedValidated, so
     * validateSelect runs for each leaf and may re-check one. Under a SINGLE parent a leaf is
     * re-selected because a full uncheck is refused. Under a MULTIPLE parent the dummy is
     * re-checked once no other child is selected.
     */
    public void setAllToFalseRecursive() {
        if (getChildren() != null) {
            for (OptionsListNode child : getChildren()) {
                child.setSelectedValidated(false);
                child.setAllToFalseRecursive();
            }
        }
    }

    public final void setParent(OptionsListNode parentNode) {
        mParent = parentNode;
    }

    public final synchronized void setParentsRecursive() {
        // Breadth-first, so every descendant gets its parent link, not just the direct children. A
        // null children list ends that branch, and an empty list adds nothing.
        LinkedList<OptionsListNode> queue = new LinkedList<OptionsListNode>();
        queue.add(this);
        while (!queue.isEmpty()) {
            OptionsListNode parent = queue.poll();
            List<? extends OptionsListNode> children = parent.getChildren();
            if (children == null) {
                continue;
            }

            for (OptionsListNode child : children) {
                child.setParent(parent);
                queue.offer(child);
            }
        }
    }

    /**
     * Only leaves respond; on an inner node the call does nothing. The new state is written first
     * so that validateSelect can read it when it fixes the siblings.
     */
    public final void setSelectedValidated(boolean selected) {
        if (isSelectable()) {
            setSelected(selected);
            validateSelect();
        }
    }

    /**
     * Set if this node is separate.
     *
     * @param separate true if this node is separate
     */
    public void setSeparate(boolean separate) {
        this.mSeparate = separate;
    }

    /**
     * Raising the flag marks only this node. Clearing it walks the whole subtree, so isUpdated
     * then returns false.
     */
    public final void setUpdated(boolean updated) {
        if (updated) {
            mUpdated = updated;
        } else {
            LinkedList<OptionsListNode> queue = new LinkedList<OptionsListNode>();
            queue.add(this);
            while (!queue.isEmpty()) {
                OptionsListNode node = queue.poll();
                node.mUpdated = false;
                if (!node.isSelectable()) {
                    queue.addAll(node.getChildren());
                }
            }
        }
    }

    /**
     * Validate the selection state of options list for a specific node.
     */
    public final synchronized void validateSelect() {
        // Brings the siblings into line after this node's selection has changed. This synchronizes
        // on this node only, not on the parent whose children it edits.
        final OptionsListNode parent = mParent;
        if (parent != null) {
            final SelectionType selectionType = parent.getSelectionType();
            final OptionsListNode dummy = parent.getDummy();
            final List<? extends OptionsListNode> node = parent.getChildren();
            final boolean isDummy = this == dummy;
            final boolean isSelected = isSelected();

            if (selectionType == SelectionType.SINGLE) {
                // Not allowed to fully uncheck, defaults to the first child.
                OptionsListNode firstSelectedChild = null;
                OptionsListNode firstChild = null;

                // The first selected sibling and the first leaf are recorded before every child is
                // cleared, so the choice of which one to re-select survives the clearing.
                for (OptionsListNode child : node) {
                    if (child.isSelected() && firstSelectedChild == null) {
                        firstSelectedChild = child;
                    }
                    if (child.isSelectable() && firstChild == null) {
                        firstChild = child;
                    }
                    child.setSelected(false);
                }
                // Precedence is: this node if it was just selected, else the first sibling that
                // was selected, else the first leaf. Example: with A, B and C and B checked,
                // unchecking B leaves none selected, so A is checked.
                if (isSelected) {
                    setSelected(true);
                } else if (firstSelectedChild != null) {
                    firstSelectedChild.setSelected(true);
                } else if (firstChild != null) {
                    firstChild.setSelected(true);
                }

            } else if (selectionType == SelectionType.MULTIPLE) {
                // Uncheck the "All" option on any selections.
                if (isSelected) {
                    // Choosing the dummy clears every child, then re-checks only the dummy.
                    if (isDummy) {
                        // Uncheck all, since it's a dummy.
                        for (OptionsListNode child : node) {
                            child.setSelected(false);
                        }
                        setSelected(true);
                    } else if (dummy != null) {
                        dummy.setSelected(false);
                    }
                } else {
                    // Uncheck something ...
                    if (dummy != null) {
                        if (isDummy) {
                            // The dummy cannot be unchecked directly, so it is re-checked at once.
                            setSelected(true);

                        } else {
                            // Re-checks the dummy when the last non-dummy child is unchecked, so
                            // the group never ends up empty. Example: with A and B checked,
                            // unchecking A changes nothing else, and unchecking B next checks All.
                            boolean selectAll = true;
                            for (OptionsListNode child : node) {
                                if (child.isSelected() && dummy != child) {
                                    selectAll = false;
                                    break;
                                }
                            }
                            if (selectAll) {
                                dummy.setSelected(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * getAccessoryType returns RADIO for children of SINGLE nodes and CHECKBOX for other leaves.
     */
    public static enum AccessoryType {
        CHECKBOX, RADIO
    }

    /**
     * The selection mode for this list node's children.
     * <p>
     * For usage in {@link OptionsListNode#validateSelect()}:<br>
     * {@link #SINGLE} means only one item can be selected at a time, the first one will be selected by default.<br>
     * {@link #MULTIPLE} means one or more items can be selected at a time, the "All" item will be selected
     * by default.
     *
     * @see OptionsListNode#validateSelect()
     */
    public static enum SelectionType {
        SINGLE, MULTIPLE
    }

}
