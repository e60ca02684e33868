package com.valdanix.jiangshan.common.context;

/**
 * A strategy for storing app context information.
 */
public interface AppContextHolderStrategy {
    /**
     * Clears the current context.
     */
    void clearContext();

    /**
     * Obtains the current context.
     *
     * @return the current context
     */
    AppContext getContext();

    /**
     * Sets the current context.
     *
     * @param context the new context
     */
    void setContext(AppContext context);

    /**
     * Creates a new, empty context implementation.
     *
     * @return the empty app context.
     */
    AppContext createEmptyContext();
}
