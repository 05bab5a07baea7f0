/*
 * Gives Gson the PostMessage type to deserialize bridge messages into.
 */
package pl.lanvovio.dietandtraining.ui.webview

import com.google.gson.reflect.TypeToken
import pl.lanvovio.dietandtraining.ui.webview.model.PostMessage

class PostMessageTypeToken : TypeToken<PostMessage>()
