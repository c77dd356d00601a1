/*
 * Picks value when the Boolean is true, else valueTwo; both arguments are evaluated before
 * choosing.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils

inline fun <T> Boolean.then(value: T, valueTwo: T): T = if (this) value else valueTwo
