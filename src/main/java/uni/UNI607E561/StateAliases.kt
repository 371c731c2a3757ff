package uni.UNI607E561

/**
 * The pages' own names for their state classes.
 */
typealias DriverState = State__10
typealias TenantState = State__11
