package unnamed;

/**
 * What BillingManager tells the user about a purchase or a restore.
 */
public enum PurchaseEvent {
    PURCHASED,
    PENDING,
    RESTORE_FAILED,
    RESTORE_NONE_FOUND
}
