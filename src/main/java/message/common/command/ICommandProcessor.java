/*
 * Single-method callback that takes one converted Command at a time.
 */
package message.common.command;

import message.common.data.Command;

public interface ICommandProcessor {
    void onCommandReceive(Command command);
}
