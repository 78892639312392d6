/*
 * Three abstract steps, each returning a Chainable for chaining.
 */
package app.toolkit;

/**
 * 流程固定的步骤式工具类。
 */
public abstract class Chainable {
    public abstract Chainable thirdStep();

    public abstract Chainable secondStep();

    public abstract Chainable firstStep();
}
