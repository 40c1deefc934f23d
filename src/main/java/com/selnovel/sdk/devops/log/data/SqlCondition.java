package com.selnovel.sdk.devops.log.data;

import java.io.Serializable;

/**
 * An extra WHERE clause for the log queries: conditionStatement holds "?" placeholders, filled in
 * order from args. The log console receives it in its start intent.
 */
public class SqlCondition implements Serializable {
    public String conditionStatement;
    public String[] args;

    public SqlCondition(String conditionStatement, String... args) {
        this.conditionStatement = conditionStatement;
        this.args = args;
    }
}
