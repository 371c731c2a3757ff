package uni.UNI607E561

/**
 * The pages' own names for their state classes.
 */
typealias TenantState = State__11
