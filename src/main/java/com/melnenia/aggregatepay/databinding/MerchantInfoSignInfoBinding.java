package com.melnenia.aggregatepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnenia.aggregatepay.R;

/**
 * Binding for "activity_merchant_info_sign_info": a LinearLayout root holding a title include,
 * three "layout_item_same" includes and two RelativeLayouts that each wrap one more item include.
 */
public class MerchantInfoSignInfoBinding extends ViewDataBinding {

    /**
     * sIncludes 包含的布局
     * sViewsWithIds 带Id的View
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout relativeLayoutSign;

    @Nullable
    public final LayoutItemSameBinding itemSignInfo;

    @Nullable
    public final ViewTitleBinding viewTitle;

    @Nullable
    public final LayoutItemSameBinding itemSameFourth;

    @Nullable
    public final LayoutItemSameBinding itemSameThird;

    @Nullable
    public final LayoutItemSameBinding itemSameSecond;

    @Nullable
    public final LayoutItemSameBinding itemSameFirst;

    @NonNull
    private final LinearLayout mLinearLayout;

    @NonNull
    private final RelativeLayout mRelativeLayout;

    private long mDirtyFlags = -1;

    static {
        // Nine slots, 0 to 8. Each setIncludes names the parent view's slot and then, in parallel
        // arrays, the layout names, target slots and layout ids. The title and slots 5, 6 and 7
        // sit under the root (slot 0), slot 4 under slot 1, and slot 8 under slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"layout_item_same"}, new int[]{4}, new int[]{R.layout.layout_item_same});
        sIncludes.setIncludes(0, new String[]{"view_title", "layout_item_same", "layout_item_same", "layout_item_same"}, new int[]{3, 5, 6, 7}, new int[]{R.layout.view_title, R.layout.layout_item_same, R.layout.layout_item_same, R.layout.layout_item_same});
        sIncludes.setIncludes(2, new String[]{"layout_item_same"}, new int[]{8}, new int[]{R.layout.layout_item_same});
        // No view is looked up by id. Only the tagged root, the two RelativeLayouts and the
        // includes are bound.
        sViewsWithIds = null;

    }

    public MerchantInfoSignInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
       // 6 is the number of included bindings assigned below.
       super(bindingComponent, root,6);
       // The count of 9 has to cover the highest slot read below, bindings[8].
       final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds );
        this.mLinearLayout = ((LinearLayout) bindings[0]);
        // Clears the tag that mapBindings used to locate this view.
        this.mLinearLayout.setTag(null);
        this.mRelativeLayout = ((RelativeLayout) bindings[1]);
        this.mRelativeLayout.setTag(null);
        this.itemSignInfo = ((LayoutItemSameBinding) bindings[8]);
        b(this.itemSignInfo);
        this.relativeLayoutSign = ((RelativeLayout) bindings[2]);
        this.relativeLayoutSign.setTag(null);
        this.itemSameFirst = ((LayoutItemSameBinding) bindings[7]);
        b(this.itemSameFirst);
        this.itemSameSecond = ((LayoutItemSameBinding) bindings[6]);
        b(this.itemSameSecond);
        this.itemSameThird = ((LayoutItemSameBinding) bindings[4]);
        b(this.itemSameThird);
        this.viewTitle = ((ViewTitleBinding) bindings[3]);
        b(this.viewTitle);
        this.itemSameFourth = ((LayoutItemSameBinding) bindings[5]);
        b(this.itemSameFourth);
        a(root);
        // h() calls into every include binding, so it has to run after all of them are assigned.
        h();
    }

    @NonNull
    public static MerchantInfoSignInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A null tag or any other tag fails this equals and throws. Only a view inflated from this
        // layout can be bound.
        if (!"layout/activity_merchant_info_sign_info_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // New view, bind data to it
        return new MerchantInfoSignInfoBinding(bindingComponent, view);
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        a(this.viewTitle);
        a(this.itemSameThird);
        a(this.itemSameFourth);
        a(this.itemSameSecond);
        a(this.itemSameFirst);
        a(this.itemSignInfo);
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.viewTitle.c()) {
            return true;
        }
        if (this.itemSameThird.c()) {
            return true;
        }
        if (this.itemSameFourth.c()) {
            return true;
        }
        if (this.itemSameSecond.c()) {
            return true;
        }
        if (this.itemSameFirst.c()) {
            return true;
        }
        if (this.itemSignInfo.c()) {
            return true;
        }
        return false;
    }

    public void h() {
        synchronized (this) {
            // 0x40 is 1 << 6, which matches the 6 passed to super.
            this.mDirtyFlags = 0x40L;
        }
        this.viewTitle.h();
        this.itemSameThird.h();
        this.itemSameFourth.h();
        this.itemSameSecond.h();
        this.itemSameFirst.h();
        this.itemSignInfo.h();
        e();

    }
}
