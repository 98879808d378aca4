/*
 * Binds the mine fragment layout. The root includes a title layout, and dataMerchantsLayout and
 * storesLayout each include an item layout. Two text views are found by id. The constructor maps
 * all eight slots, registers the three included bindings as contained ones, and then invalidates
 * everything. invalidateAll, executeBindings and hasPendingBindings each handle this binding's own
 * dirty flag first and then pass through to the title, first item and second item bindings, in
 * that order.
 */
package com.melnenia.aggregatepay.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;

public class MineFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * The capacity 8 matches the bindings[] length passed to mapBindings in the constructor.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (dataMerchantsLayout) includes layout_item_same, and that binding lands in slot
        // 4. The next line does the same for slot 2 (storesLayout) into slot 5.
        sIncludes.setIncludes(1, new String[]{"layout_item_same"}, new int[]{4}, new int[]{R.layout.layout_item_same});
        sIncludes.setIncludes(2, new String[]{"layout_item_same"}, new int[]{5}, new int[]{R.layout.layout_item_same});
        // The root, slot 0, includes view_title into slot 3. This leaves slots 6 and 7 for the two
        // ids below.
        sIncludes.setIncludes(0, new String[]{"view_title"}, new int[]{3}, new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mineName, 6);
        sViewsWithIds.put(R.id.minePhoneNumber, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final LayoutItemSameBinding firstItemBinding;
    @Nullable
    public final LayoutItemSameBinding secondItemBinding;
    @Nullable
    public final ViewTitleBinding titleBinding;

    @NonNull
    public final RelativeLayout dataMerchantsLayout;
    @NonNull
    public final TextView mineNameText;
    @NonNull
    public final TextView minePhoneNumberText;
    @NonNull
    public final RelativeLayout storesLayout;
    /**
     * Starts at -1 so hasPendingBindings() is true until executeBindings() clears it.
     */
    private long dirtyFlags = -1;
    public MineFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        // Fills the eight slots from both tables: the containers in 0 to 2, the included bindings
        // in 3 to 5, and the id views in 6 and 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root and the two RelativeLayouts are found by layout tag rather than id. Their tags
        // are cleared once mapping is done.
        this.rootLayout.setTag(null);
        this.firstItemBinding = (LayoutItemSameBinding) bindings[4];
        // Registers each included binding as contained in this one, so the two are linked as
        // parent and child.
        setContainedBinding(this.firstItemBinding);
        this.dataMerchantsLayout = (RelativeLayout) bindings[1];
        this.dataMerchantsLayout.setTag(null);
        this.mineNameText = (TextView) bindings[6];
        this.minePhoneNumberText = (TextView) bindings[7];
        this.secondItemBinding = (LayoutItemSameBinding) bindings[5];
        setContainedBinding(this.secondItemBinding);
        this.storesLayout = (RelativeLayout) bindings[2];
        this.storesLayout.setTag(null);
        this.titleBinding = (ViewTitleBinding) bindings[3];
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // Must come after all three included bindings are assigned, because invalidateAll calls
        // invalidateAll on each of them.
        invalidateAll();
    }


    // Resets the dirty flags and executes the included layouts' bindings.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Included bindings run after this binding's flag is cleared, in title, first item, second
        // item order.
        executeBindingsOn(titleBinding);
        executeBindingsOn(firstItemBinding);
        executeBindingsOn(secondItemBinding);
    }

    // Reports whether this binding or one of the included bindings still has a rebind pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings are checked outside the lock, and the first pending one ends the
        // check. For example, if the title is clean but the first item is pending, this returns
        // true without asking the second item.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (firstItemBinding.hasPendingBindings()) {
            return true;
        }
        if (secondItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings() return true.
            dirtyFlags = 8;
        }
        // The included bindings are invalidated with this one, before requestRebind() is called.
        titleBinding.invalidateAll();
        firstItemBinding.invalidateAll();
        secondItemBinding.invalidateAll();
        requestRebind();

    }

    @NonNull
    public static MineFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Same check as in the home binding: only a view tagged from fragment_mine is accepted,
        // otherwise a RuntimeException carries the actual tag.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineFragmentBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields react here, so a change never requests a rebind.
        return false;
    }
}
