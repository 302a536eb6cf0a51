/*
 * Drives a home screen's views from a MainViewModule: each observed LiveData, seven Booleans and
 * one PersonalInfoBean, owns one bit in mDirtyFlags, and the vm variable and a full invalidation
 * own two more. A LiveData change, setVm or invalidateAll sets bits and requests a rebind;
 * executeBindings then takes and clears the flags under the object lock, rereads only the groups
 * whose bits are set, and pushes the results to the views. Boolean flags toggle card and section
 * visibility through ImageBindingAdapter.bindVisibility, and the bean's four counters become badge
 * texts capped at "99+" that are shown only when above zero.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnetra.common.ImageBindingAdapter;
import com.ralnetra.xiaoBaiLong.R;

/**
 * 首页
 */
public class FragmentHomeMainBindingImpl extends FragmentHomeMainBinding  {

    /**
     * No included sub-layouts, so the sIncludes argument to mapBindings is null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 17–27 for views that carry an id but no expression; slots
     * 0–16 are the tagged views this class writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray                         sViewsWithIds;

    static {
        // Filled once per class load; the slot numbers must match the indices the constructor
        // casts from the bindings array, or a view is cast to the wrong type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 17);
        sViewsWithIds.put(R.id.text, 18);
        sViewsWithIds.put(R.id.am_ll_scan, 19);
        sViewsWithIds.put(R.id.am_ll_my_code, 20);
        sViewsWithIds.put(R.id.am_ll_mail_list, 21);
        // Slot 22 is the com.youth.banner.Banner passed to the superclass.
        sViewsWithIds.put(R.id.banner, 22);
        sViewsWithIds.put(R.id.am_cardview_selling_goods, 23);
        sViewsWithIds.put(R.id.am_cardview_sales_order_records_two, 24);
        sViewsWithIds.put(R.id.point_exchange_two, 25);
        sViewsWithIds.put(R.id.point_exchange, 26);
        sViewsWithIds.put(R.id.point_exchange_three, 27);
    }

    @NonNull
    private final LinearLayout                   mboundView0;
    @NonNull
    private final LinearLayout                   mboundView15;
    private       long                           mDirtyFlags = -1;

    /**
     * Public entry point: mapBindings walks the root's view tree into a 28-element array, indices
     * 0–27, which the private constructor then unpacks.
     */
    public FragmentHomeMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * Builds the binding from the mapped view array and leaves every binding fully dirty, so the
     * first executeBindings pass sets every view.
     */
    private FragmentHomeMainBindingImpl(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings)
    {
        // The 8 is the number of LiveData slots this binding can observe, one for each
        // localFieldId case 0–7 in onFieldChange; each array index here must be the one
        // mapBindings used for that view.
        super(bindingComponent, root, 8, (android.widget.RelativeLayout)bindings[11],
              (android.widget.RelativeLayout)bindings[13], (android.widget.FrameLayout)bindings[1],
              (android.widget.FrameLayout)bindings[5], (android.widget.RelativeLayout)bindings[12],
              (android.widget.RelativeLayout)bindings[8], (android.widget.RelativeLayout)bindings[16],
              (android.widget.RelativeLayout)bindings[24], (android.widget.RelativeLayout)bindings[23],
              (android.widget.RelativeLayout)bindings[9], (android.widget.RelativeLayout)bindings[14],
              (android.widget.LinearLayout)bindings[21], (android.widget.LinearLayout)bindings[20],
              (android.widget.LinearLayout)bindings[19], (android.widget.TextView)bindings[6],
              (android.widget.TextView)bindings[2], (android.widget.TextView)bindings[3],
              (android.widget.TextView)bindings[4], (com.youth.banner.Banner)bindings[22],
              (android.widget.ImageView)bindings[17], (android.widget.LinearLayout)bindings[7],
              (android.widget.LinearLayout)bindings[10], (android.widget.FrameLayout)bindings[26],
              (android.widget.FrameLayout)bindings[27], (android.widget.FrameLayout)bindings[25],
              (android.widget.TextView)bindings[18]);
        // Clears the tags that mapBindings used to locate each bound view, so the views keep no
        // stale markers.
        this.amCardviewInRepo.setTag(null);
        this.amCardviewInRepoRecord.setTag(null);
        this.amCardviewOrder.setTag(null);
        this.amCardviewOrderExamine.setTag(null);
        this.amCardviewOutRepoRecord.setTag(null);
        this.amCardviewReceivingGoods.setTag(null);
        this.amCardviewRepoManager.setTag(null);
        this.amCardviewTransferOrderRecord.setTag(null);
        this.amCardviewTransferOrderRecordTwo.setTag(null);
        this.amTvUnreadExamine.setTag(null);
        this.amTvUnreadStay.setTag(null);
        this.amTvUnreadWaitDoor.setTag(null);
        this.amTvUnreadWaitPay.setTag(null);
        this.llNormalUser.setTag(null);
        this.llSuperUser.setTag(null);
        // Slot 0 is the root LinearLayout, kept as a field only so its tag can be cleared here.
        this.mboundView0 = (android.widget.LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Slot 15 is shown or hidden together with llSuperUser by the superRole flag.
        this.mboundView15 = (android.widget.LinearLayout)bindings[15];
        this.mboundView15.setTag(null);
        // Marks the root so the layout can be looked up again from its view.
        setRootTag(root);
        // Sets the 0x400 bit, which lies inside every mask tested in executeBindings, so the first
        // pass reads all eight LiveData and writes every view.
        invalidateAll();
    }

    /**
     * Forces a complete rebind, such as the initial one from the constructor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; because 0x400 lies inside every group mask, any bits
                // already pending still get rebound.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings; the dirty bit must be set first so the pass has something to
        // read.
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting, meaning the views lag behind the view model.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters and executeBindings use, so a half-written flag
            // value is never seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its binding id: 2 goes to setVm and 1 to setPresenter, each with a cast
     * that throws ClassCastException on a wrong type; any other id leaves state untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.ralnetra.vm.MainViewModule) variable);
        }
        else if (1 == variableId) {
            setPresenter((com.ralnetra.view.base.Presenter) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model and marks every group as needing a reread, because each LiveData is
     * fetched through vm.
     */
    @Override
    public void setVm(@Nullable com.ralnetra.vm.MainViewModule Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x100 is part of every group mask (0x5ff, 0x501 through 0x580), so all eight
            // LiveData are refetched from the new vm and their observers moved to it.
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners of property id 2, the same id setVariable routes to setVm.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only stores the presenter; it sets no dirty bit and requests no rebind, and no expression in
     * executeBindings reads it.
     */
    @Override
    public void setPresenter(@Nullable com.ralnetra.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
    }

    /**
     * Called when an observed LiveData reports a change; localFieldId is the slot passed to
     * updateLiveDataRegistration, 0–7, and unknown slots return false so nothing is rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order: 0 normalRole, 1 personalInfoBean, 2 receivingGoods, 3 transferOrderRecord, 4
        // sellingGoods, 5 salesOrderRecords, 6 orderExamine, 7 superRole; each slot's dirty bit is
        // 1 shifted left by the slot number.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNormalRole((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPersonalInfoBean((androidx.lifecycle.MutableLiveData<com.ralnetra.model.bean.PersonalInfoBean>) object, fieldId);
            case 2 :
                return onChangeVmReceivingGoods((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmTransferOrderRecord((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmSellingGoods((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmSalesOrderRecords((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmOrderExamine((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmSuperRole((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData value itself, marks the group; any other field id
     * is ignored and reported as unhandled.
     */
    private boolean onChangeVmNormalRole(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNormalRole, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 selects the normalRole group, mask 0x501 in executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPersonalInfoBean(androidx.lifecycle.MutableLiveData<com.ralnetra.model.bean.PersonalInfoBean> VmPersonalInfoBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 selects the personalInfoBean group, which recomputes all four badge
                    // texts and their visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmReceivingGoods(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmReceivingGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 selects the receivingGoods group, mask 0x504.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTransferOrderRecord(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmTransferOrderRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 selects the transferOrderRecord group, mask 0x508.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSellingGoods(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSellingGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 selects the sellingGoods group, mask 0x510.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSalesOrderRecords(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSalesOrderRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 selects the salesOrderRecords group, mask 0x520.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrderExamine(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmOrderExamine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 selects the orderExamine group, mask 0x540.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSuperRole(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSuperRole, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 selects the superRole group, mask 0x580.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes only the groups whose bits are dirty and then writes their views; each group mask
     * is its own bit plus 0x100 (vm replaced) and 0x400 (invalidate all), so those two refresh
     * everything.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the flags in one locked step: a change arriving during this pass sets
            // fresh bits and gets a later pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All results start at null or false, so a group that is skipped or has no vm leaves
        // defaults that are only written when that group's mask matches.
        java.lang.String vmPersonalInfoBeanNoTradedTotalVmGetPersonalInfoBeanNoTradedTotalJavaLangStringVmGetPersonalInfoBeanNoTradedTotal = null;
        boolean vmSellingGoodsValue = false;
        java.lang.String vmPersonalInfoBeanUnallocatedTotalVmGetPersonalInfoBeanUnallocatedTotalJavaLangStringVmGetPersonalInfoBeanUnallocatedTotal = null;
        boolean vmNormalRoleValue = false;
        boolean vmPersonalInfoBeanUnauditedOrderCountInt99VmPersonalInfoBeanUnauditedOrderCountGreaterThanInt99 = false;
        boolean vmPersonalInfoBeanUnauditedOrderCountVmPersonalInfoBeanUnauditedOrderCountGreaterThanInt0 = false;
        java.lang.String vmPersonalInfoBeanDistributionTotalVmGetPersonalInfoBeanDistributionTotalJavaLangStringVmGetPersonalInfoBeanDistributionTotal = null;
        // Read once into a local so the whole pass uses one view model even if setVm runs at the
        // same time.
        com.ralnetra.vm.MainViewModule vm = mVm;
        boolean vmOrderExamineValue = false;
        boolean vmPersonalInfoBeanUnallocatedTotalInt99VmPersonalInfoBeanUnallocatedTotalGreaterThanInt99 = false;
        boolean vmSuperRoleValue = false;
        java.lang.String vmPersonalInfoBeanUnauditedOrderCountVmPersonalInfoBeanUnauditedOrderCountJavaLangStringVmPersonalInfoBeanUnauditedOrderCount = null;
        boolean vmSalesOrderRecordsValue = false;
        boolean vmPersonalInfoBeanDistributionTotalInt99VmPersonalInfoBeanDistributionTotalGreaterThanInt99 = false;
        boolean vmReceivingGoodsValue = false;
        boolean vmPersonalInfoBeanDistributionTotalGreaterThanInt0 = false;
        boolean vmPersonalInfoBeanUnallocatedTotalGreaterThanInt0 = false;
        boolean vmPersonalInfoBeanNoTradedTotalGreaterThanInt0 = false;
        boolean vmTransferOrderRecordValue = false;
        boolean vmPersonalInfoBeanNoTradedTotalInt99VmPersonalInfoBeanNoTradedTotalGreaterThanInt99 = false;

        // 0x5ff covers all eight LiveData bits plus 0x100 and 0x400; if none is set, no value is
        // read.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // With a null vm, VmNormalRole stays null, registration is dropped and safeUnbox turns
            // the missing value into false.
            if ((dirtyFlags & 0x501L) != 0) {
                    // read vm.normalRole
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNormalRole = null;
                    // read vm.normalRole.getValue()
                    java.lang.Boolean vmNormalRoleValue1 = null;
                    if (vm != null) {
                        // read vm.normalRole
                        VmNormalRole = vm.getNormalRole();
                    }
                    // Points observer slot 0 at the current LiveData, or unregisters it when null,
                    // so later changes to this LiveData reach onChangeVmNormalRole.
                    updateLiveDataRegistration(0, VmNormalRole);


                    if (VmNormalRole != null) {
                        // read vm.normalRole.getValue()
                        vmNormalRoleValue1 = VmNormalRole.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.normalRole.getValue())
                    vmNormalRoleValue = androidx.databinding.ViewDataBinding.safeUnbox(vmNormalRoleValue1);
            }
            // Reads the personal info bean once and derives every badge's text and visibility from
            // its four counters; a null vm or null bean leaves all counters at 0.
            if ((dirtyFlags & 0x502L) != 0) {
                    // read vm.personalInfoBean
                    androidx.lifecycle.MutableLiveData<com.ralnetra.model.bean.PersonalInfoBean> VmPersonalInfoBean = null;
                    // read vm.personalInfoBean.getValue()
                    com.ralnetra.model.bean.PersonalInfoBean vmPersonalInfoBeanValue = null;
                    // read vm.personalInfoBean.getValue().noTradedTotal
                    int vmPersonalInfoBeanNoTradedTotal = 0;
                    // read vm.personalInfoBean.getValue().unallocatedTotal
                    int vmPersonalInfoBeanUnallocatedTotal = 0;
                    // read vm.personalInfoBean.getValue().distributionTotal
                    int vmPersonalInfoBeanDistributionTotal = 0;
                    // read vm.personalInfoBean.getValue().unauditedOrderCount
                    int vmPersonalInfoBeanUnauditedOrderCount = 0;
                    if (vm != null) {
                        // read vm.personalInfoBean
                        VmPersonalInfoBean = vm.getPersonalInfoBean();
                    }
                    // Slot 1 must be re-registered on every reread so that a new LiveData from a
                    // replaced vm is the one observed.
                    updateLiveDataRegistration(1, VmPersonalInfoBean);


                    if (VmPersonalInfoBean != null) {
                        // read vm.personalInfoBean.getValue()
                        vmPersonalInfoBeanValue = VmPersonalInfoBean.getValue();
                    }

                    // All four counters are read from the same bean instance, so the four badges
                    // always describe one snapshot.
                    if (vmPersonalInfoBeanValue != null) {
                        // read vm.personalInfoBean.getValue().unauditedOrderCount
                        vmPersonalInfoBeanUnauditedOrderCount = vmPersonalInfoBeanValue.getUnauditedOrderCount();
                        // read vm.personalInfoBean.getValue().noTradedTotal
                        vmPersonalInfoBeanNoTradedTotal = vmPersonalInfoBeanValue.getNoTradedTotal();
                        // read vm.personalInfoBean.getValue().unallocatedTotal
                        vmPersonalInfoBeanUnallocatedTotal = vmPersonalInfoBeanValue.getUnallocatedTotal();
                        // read vm.personalInfoBean.getValue().distributionTotal
                        vmPersonalInfoBeanDistributionTotal = vmPersonalInfoBeanValue.getDistributionTotal();
                    }


                    // read vm.personalInfoBean.getValue().noTradedTotal > 99
                    vmPersonalInfoBeanNoTradedTotalInt99VmPersonalInfoBeanNoTradedTotalGreaterThanInt99 = (vmPersonalInfoBeanNoTradedTotal) > (99);
                    // read vm.personalInfoBean.getValue().noTradedTotal > 0
                    vmPersonalInfoBeanNoTradedTotalGreaterThanInt0 = (vmPersonalInfoBeanNoTradedTotal) > (0);
                    // read vm.personalInfoBean.getValue().unallocatedTotal > 99
                    vmPersonalInfoBeanUnallocatedTotalInt99VmPersonalInfoBeanUnallocatedTotalGreaterThanInt99 = (vmPersonalInfoBeanUnallocatedTotal) > (99);
                    // read vm.personalInfoBean.getValue().unallocatedTotal > 0
                    vmPersonalInfoBeanUnallocatedTotalGreaterThanInt0 = (vmPersonalInfoBeanUnallocatedTotal) > (0);
                    // read vm.personalInfoBean.getValue().distributionTotal > 99
                    vmPersonalInfoBeanDistributionTotalInt99VmPersonalInfoBeanDistributionTotalGreaterThanInt99 = (vmPersonalInfoBeanDistributionTotal) > (99);
                    // read vm.personalInfoBean.getValue().distributionTotal > 0
                    vmPersonalInfoBeanDistributionTotalGreaterThanInt0 = (vmPersonalInfoBeanDistributionTotal) > (0);
                    // read vm.personalInfoBean.getValue().unauditedOrderCount > 99
                    vmPersonalInfoBeanUnauditedOrderCountInt99VmPersonalInfoBeanUnauditedOrderCountGreaterThanInt99 = (vmPersonalInfoBeanUnauditedOrderCount) > (99);
                    // read vm.personalInfoBean.getValue().unauditedOrderCount > 0
                    vmPersonalInfoBeanUnauditedOrderCountVmPersonalInfoBeanUnauditedOrderCountGreaterThanInt0 = (vmPersonalInfoBeanUnauditedOrderCount) > (0);
                // Records in the local flag copy which branch each over-99 test took: 0x40000 or
                // 0x20000 for unauditedOrderCount, 0x10000 or 0x8000 for noTradedTotal, 0x1000 or
                // 0x800 for unallocatedTotal, 0x4000 or 0x2000 for distributionTotal.
                if((dirtyFlags & 0x502L) != 0) {
                    if(vmPersonalInfoBeanUnauditedOrderCountInt99VmPersonalInfoBeanUnauditedOrderCountGreaterThanInt99) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x502L) != 0) {
                    if(vmPersonalInfoBeanNoTradedTotalInt99VmPersonalInfoBeanNoTradedTotalGreaterThanInt99) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x502L) != 0) {
                    if(vmPersonalInfoBeanUnallocatedTotalInt99VmPersonalInfoBeanUnallocatedTotalGreaterThanInt99) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x502L) != 0) {
                    if(vmPersonalInfoBeanDistributionTotalInt99VmPersonalInfoBeanDistributionTotalGreaterThanInt99) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read String.valueOf(vm.personalInfoBean.getValue().unallocatedTotal > 99 ? "99+" : vm.personalInfoBean.getValue().unallocatedTotal)
                vmPersonalInfoBeanUnallocatedTotalVmGetPersonalInfoBeanUnallocatedTotalJavaLangStringVmGetPersonalInfoBeanUnallocatedTotal = java.lang.String.valueOf(((vmPersonalInfoBeanUnallocatedTotalInt99VmPersonalInfoBeanUnallocatedTotalGreaterThanInt99) ? ("99+") : (vmPersonalInfoBeanUnallocatedTotal)));
                // read String.valueOf(vm.personalInfoBean.getValue().distributionTotal > 99 ? "99+" : vm.personalInfoBean.getValue().distributionTotal)
                vmPersonalInfoBeanDistributionTotalVmGetPersonalInfoBeanDistributionTotalJavaLangStringVmGetPersonalInfoBeanDistributionTotal = java.lang.String.valueOf(((vmPersonalInfoBeanDistributionTotalInt99VmPersonalInfoBeanDistributionTotalGreaterThanInt99) ? ("99+") : (vmPersonalInfoBeanDistributionTotal)));
                // read String.valueOf(vm.personalInfoBean.getValue().noTradedTotal > 99 ? "99+" : vm.personalInfoBean.getValue().noTradedTotal)
                vmPersonalInfoBeanNoTradedTotalVmGetPersonalInfoBeanNoTradedTotalJavaLangStringVmGetPersonalInfoBeanNoTradedTotal = java.lang.String.valueOf(((vmPersonalInfoBeanNoTradedTotalInt99VmPersonalInfoBeanNoTradedTotalGreaterThanInt99) ? ("99+") : (vmPersonalInfoBeanNoTradedTotal)));
                // read String.valueOf(vm.personalInfoBean.getValue().unauditedOrderCount > 99 ? "99+" : vm.personalInfoBean.getValue().unauditedOrderCount)
                vmPersonalInfoBeanUnauditedOrderCountVmPersonalInfoBeanUnauditedOrderCountJavaLangStringVmPersonalInfoBeanUnauditedOrderCount = java.lang.String.valueOf(((vmPersonalInfoBeanUnauditedOrderCountInt99VmPersonalInfoBeanUnauditedOrderCountGreaterThanInt99) ? ("99+") : (vmPersonalInfoBeanUnauditedOrderCount)));
            }
            // Same pattern as normalRole, for observer slot 2; the value drives two cards
            // together.
            if ((dirtyFlags & 0x504L) != 0) {
                    // read vm.receivingGoods
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmReceivingGoods = null;
                    // read vm.receivingGoods.getValue()
                    java.lang.Boolean vmReceivingGoodsValue1 = null;
                    if (vm != null) {
                        // read vm.receivingGoods
                        VmReceivingGoods = vm.getReceivingGoods();
                    }
                    // Slot 2 must match case 2 of onFieldChange, or changes would set the wrong
                    // group's bit.
                    updateLiveDataRegistration(2, VmReceivingGoods);


                    if (VmReceivingGoods != null) {
                        // read vm.receivingGoods.getValue()
                        vmReceivingGoodsValue1 = VmReceivingGoods.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.receivingGoods.getValue())
                    vmReceivingGoodsValue = androidx.databinding.ViewDataBinding.safeUnbox(vmReceivingGoodsValue1);
            }
            // Observer slot 3; one Boolean drives both transfer order record cards.
            if ((dirtyFlags & 0x508L) != 0) {
                    // read vm.transferOrderRecord
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmTransferOrderRecord = null;
                    // read vm.transferOrderRecord.getValue()
                    java.lang.Boolean vmTransferOrderRecordValue1 = null;
                    if (vm != null) {
                        // read vm.transferOrderRecord
                        VmTransferOrderRecord = vm.getTransferOrderRecord();
                    }
                    updateLiveDataRegistration(3, VmTransferOrderRecord);


                    if (VmTransferOrderRecord != null) {
                        // read vm.transferOrderRecord.getValue()
                        vmTransferOrderRecordValue1 = VmTransferOrderRecord.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.transferOrderRecord.getValue())
                    vmTransferOrderRecordValue = androidx.databinding.ViewDataBinding.safeUnbox(vmTransferOrderRecordValue1);
            }
            // Observer slot 4; its value drives only amCardviewInRepo.
            if ((dirtyFlags & 0x510L) != 0) {
                    // read vm.sellingGoods
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSellingGoods = null;
                    // read vm.sellingGoods.getValue()
                    java.lang.Boolean vmSellingGoodsValue1 = null;
                    if (vm != null) {
                        // read vm.sellingGoods
                        VmSellingGoods = vm.getSellingGoods();
                    }
                    updateLiveDataRegistration(4, VmSellingGoods);


                    if (VmSellingGoods != null) {
                        // read vm.sellingGoods.getValue()
                        vmSellingGoodsValue1 = VmSellingGoods.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.sellingGoods.getValue())
                    vmSellingGoodsValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSellingGoodsValue1);
            }
            // Observer slot 5; one Boolean drives amCardviewInRepoRecord and
            // amCardviewRepoManager.
            if ((dirtyFlags & 0x520L) != 0) {
                    // read vm.salesOrderRecords
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSalesOrderRecords = null;
                    // read vm.salesOrderRecords.getValue()
                    java.lang.Boolean vmSalesOrderRecordsValue1 = null;
                    if (vm != null) {
                        // read vm.salesOrderRecords
                        VmSalesOrderRecords = vm.getSalesOrderRecords();
                    }
                    updateLiveDataRegistration(5, VmSalesOrderRecords);


                    if (VmSalesOrderRecords != null) {
                        // read vm.salesOrderRecords.getValue()
                        vmSalesOrderRecordsValue1 = VmSalesOrderRecords.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.salesOrderRecords.getValue())
                    vmSalesOrderRecordsValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSalesOrderRecordsValue1);
            }
            // Observer slot 6; drives amCardviewOrderExamine only.
            if ((dirtyFlags & 0x540L) != 0) {
                    // read vm.orderExamine
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmOrderExamine = null;
                    // read vm.orderExamine.getValue()
                    java.lang.Boolean vmOrderExamineValue1 = null;
                    if (vm != null) {
                        // read vm.orderExamine
                        VmOrderExamine = vm.getOrderExamine();
                    }
                    updateLiveDataRegistration(6, VmOrderExamine);


                    if (VmOrderExamine != null) {
                        // read vm.orderExamine.getValue()
                        vmOrderExamineValue1 = VmOrderExamine.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.orderExamine.getValue())
                    vmOrderExamineValue = androidx.databinding.ViewDataBinding.safeUnbox(vmOrderExamineValue1);
            }
            // Observer slot 7; drives llSuperUser and the slot-15 LinearLayout.
            if ((dirtyFlags & 0x580L) != 0) {
                    // read vm.superRole
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSuperRole = null;
                    // read vm.superRole.getValue()
                    java.lang.Boolean vmSuperRoleValue1 = null;
                    if (vm != null) {
                        // read vm.superRole
                        VmSuperRole = vm.getSuperRole();
                    }
                    updateLiveDataRegistration(7, VmSuperRole);


                    if (VmSuperRole != null) {
                        // read vm.superRole.getValue()
                        vmSuperRoleValue1 = VmSuperRole.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.superRole.getValue())
                    vmSuperRoleValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSuperRoleValue1);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x510L) != 0) {

            // View writes follow the same masks as the reads above, so a view is written only in a
            // pass where its value was recomputed.
            ImageBindingAdapter.bindVisibility(this.amCardviewInRepo, vmSellingGoodsValue);
        }
        // One flag sets both cards, so they are always passed the same visibility value.
        if ((dirtyFlags & 0x520L) != 0) {

            ImageBindingAdapter.bindVisibility(this.amCardviewInRepoRecord, vmSalesOrderRecordsValue);
            ImageBindingAdapter.bindVisibility(this.amCardviewRepoManager, vmSalesOrderRecordsValue);
        }
        // normalRole drives both the order card and the normal-user section; a null vm passes
        // false to both.
        if ((dirtyFlags & 0x501L) != 0) {

            ImageBindingAdapter.bindVisibility(this.amCardviewOrder, vmNormalRoleValue);
            ImageBindingAdapter.bindVisibility(this.llNormalUser, vmNormalRoleValue);
        }
        // Written only when orderExamine, vm or a full invalidation is dirty.
        if ((dirtyFlags & 0x540L) != 0) {

            ImageBindingAdapter.bindVisibility(this.amCardviewOrderExamine, vmOrderExamineValue);
        }
        // Both receiving-goods cards follow the same flag.
        if ((dirtyFlags & 0x504L) != 0) {

            ImageBindingAdapter.bindVisibility(this.amCardviewOutRepoRecord, vmReceivingGoodsValue);
            ImageBindingAdapter.bindVisibility(this.amCardviewReceivingGoods, vmReceivingGoodsValue);
        }
        // Both transfer order record cards receive the same value.
        if ((dirtyFlags & 0x508L) != 0) {

            ImageBindingAdapter.bindVisibility(this.amCardviewTransferOrderRecord, vmTransferOrderRecordValue);
            ImageBindingAdapter.bindVisibility(this.amCardviewTransferOrderRecordTwo, vmTransferOrderRecordValue);
        }
        // The four badges are always written together, since one dirty bit covers the whole bean.
        if ((dirtyFlags & 0x502L) != 0) {

            // Text is String.valueOf of either "99+" or the boxed count: unauditedOrderCount 150
            // gives "99+", 42 gives "42", and 0 gives "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amTvUnreadExamine, vmPersonalInfoBeanUnauditedOrderCountVmPersonalInfoBeanUnauditedOrderCountJavaLangStringVmPersonalInfoBeanUnauditedOrderCount);
            // Visibility is count > 0, so a count of 0, and a null vm or bean whose counters
            // default to 0, passes false while the text is still set to "0".
            ImageBindingAdapter.bindVisibility(this.amTvUnreadExamine, vmPersonalInfoBeanUnauditedOrderCountVmPersonalInfoBeanUnauditedOrderCountGreaterThanInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amTvUnreadStay, vmPersonalInfoBeanUnallocatedTotalVmGetPersonalInfoBeanUnallocatedTotalJavaLangStringVmGetPersonalInfoBeanUnallocatedTotal);
            ImageBindingAdapter.bindVisibility(this.amTvUnreadStay, vmPersonalInfoBeanUnallocatedTotalGreaterThanInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amTvUnreadWaitDoor, vmPersonalInfoBeanDistributionTotalVmGetPersonalInfoBeanDistributionTotalJavaLangStringVmGetPersonalInfoBeanDistributionTotal);
            ImageBindingAdapter.bindVisibility(this.amTvUnreadWaitDoor, vmPersonalInfoBeanDistributionTotalGreaterThanInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amTvUnreadWaitPay, vmPersonalInfoBeanNoTradedTotalVmGetPersonalInfoBeanNoTradedTotalJavaLangStringVmGetPersonalInfoBeanNoTradedTotal);
            ImageBindingAdapter.bindVisibility(this.amTvUnreadWaitPay, vmPersonalInfoBeanNoTradedTotalGreaterThanInt0);
        }
        // superRole drives the super-user section and the slot-15 container together; with a null
        // vm or a null value both get false.
        if ((dirtyFlags & 0x580L) != 0) {

            ImageBindingAdapter.bindVisibility(this.llSuperUser, vmSuperRoleValue);
            ImageBindingAdapter.bindVisibility(this.mboundView15, vmSuperRoleValue);
        }
    }
}
