package com.eldatec.libs.billing.google

/*
* Runnable used by the billing setup listener to report the billing start and, when billing is
* available, update the products list and query the purchases
* */
internal class BillingStartRunnable(private val task: SetupListenerTask) : Runnable {
    /**
     * Availability is reported to the listener first, whatever its value; the products update and
     * purchase query run only when billing is available.
     */
    override fun run() {
        task.billing.billingListener.onBillingStarted(task.billing.checkIfBillingIsAvailable())
        if (task.billing.checkIfBillingIsAvailable()) {
            task.billing.startProductsListUpdate()
            task.billing.queryPurchases(object :
                OnQueryPurchasesListener {
                override fun onPurchasesUpdate(
                    resultCode: Int,
                    purchases: List<PurchaseCompat>,
                    analyticsParams: Map<String, Map<String, String>>
                ) {
                    // Purchases found at startup go through the same handler as other purchase
                    // updates.
                    task.billing.purchaseHandler.handlePurchasesUpdate(
                        resultCode,
                        purchases,
                        false,
                        analyticsParams
                    )
                }
            })
        }
    }
}
