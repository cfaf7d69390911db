/*
 * Callback run after a topic subscription succeeds. It has no failure method.
 */
package es.renleza.loterialosgatitos2full;

public interface TopicSubscriptionInterface {

    void onSuccess();
}
