/*
 * Holds direct references to the views of the collection-money layout and to the nested title
 * binding, so callers skip repeated view lookups. The constructor maps the inflated hierarchy once
 * into a six-slot array: slot 0 is the root LinearLayout, slot 1 the included title binding, and
 * slots 2 to 5 the views with ids. One dirty-flag word tracks whether a rebind is pending.
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it and forwards the
 * rebind to the title binding.
 */
package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;

public class ActivityCollectionMoneyBinding extends ViewDataBinding  {

    /**
     * Records one include in the root (index 0): the view_title layout fills slot 1 and is
     * inflated from R.layout.view_title.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the array returned by mapBindings; the casts in the
     * constructor must use the same slot numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView collectionAmount;

    @NonNull
    public final Button collectionConfirm;

    @NonNull
    public final RecyclerView collectionRecyclerView;

    @NonNull
    public final TextView collectionShopName;

    @Nullable
    public final ViewTitleBinding viewTitle;

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs;
     * it is read and written only under this object's lock.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootView;

    static {
        // Six is the total slot count (root, include and four id views) and must match the count
        // passed to mapBindings.
        sIncludes   = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] { "view_title" }, new int[] { 1 }, new int[] { R.layout.view_title });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collectionShopName, 2);
        sViewsWithIds.put(R.id.collectionAmount, 3);
        sViewsWithIds.put(R.id.collectionRecyclerView, 4);
        sViewsWithIds.put(R.id.collectionConfirm, 5);
    }

    public ActivityCollectionMoneyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed local fields; here it is 1, for the included
        // title binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.collectionAmount = (TextView) bindings[3];
        this.collectionConfirm = (Button) bindings[5];
        this.collectionRecyclerView = (RecyclerView) bindings[4];
        this.collectionShopName = (TextView) bindings[2];
        this.viewTitle = (ViewTitleBinding) bindings[1];
        // Registers the title binding as a child so its rebinding follows this binding's
        // lifecycle.
        setContainedBinding(this.viewTitle);
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapping; setRootTag then links the root to this
        // binding.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when this binding's flags are nonzero or the nested title still has work;
            // the title check runs outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // The value 2 leaves bit 0 free, which is the bit paired with the one observed
                // local field; any nonzero value reads as pending.
                mDirtyFlags = 2;
        }
        // Invalidates the nested title as well, so a full refresh reaches both bindings.
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Clearing the flags before the work runs means an invalidation that arrives
                // during execution leaves a nonzero flag and is not lost.
                mDirtyFlags = 0;
        }
        executeBindingsOn(this.viewTitle);
        // batch finished
    }

    @NonNull
    public static ActivityCollectionMoneyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other view, or one with no tag, throws,
        // and the message shows the tag that was found.
        if (!"layout/activity_collection_money_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCollectionMoneyBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never request a rebind.
        return false;
    }
}
