/*
 * Adds nothing of its own; all behaviour comes from CarListConfig.
 */
package operation.wxzd.com.operation.model;

public class RecentConfig extends CarListConfig {
}
