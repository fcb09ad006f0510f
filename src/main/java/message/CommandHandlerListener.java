/*
 * Package-private callback interface with a single reconnect notification method.
 */
package message;

interface CommandHandlerListener {
    public void onReconnect();
}
