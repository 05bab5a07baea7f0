/*
 * Publishes a fixed list of bundled stickers to Firebase App Indexing, or clears everything the
 * app has in the index. indexStickers builds one Indexable per sticker through buildAppStickers
 * and a single pack Indexable through buildStickerPack. Both start from buildStickerList, which
 * reads the shared StickerList and makes sure a stickers folder exists under filesDir. Clearing
 * and updating return asynchronous Tasks whose outcomes only reach Timber logs through four
 * singleton listeners. clearStickers and indexStickers do not depend on each other, so the caller
 * picks their order.
 */
package app.stickers

import android.content.Context
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Indexables
import com.google.firebase.appindexing.builders.StickerBuilder
import pl.lanvovio.dietandtraining.core.util.TaggedValue
import java.io.File
import java.io.IOException
import timber.log.Timber

object StickerIndexer {
    /**
     * Filled once by StickerList's init when StickerIndexer is first used, then only read by index
     * in the builders below.
     */
    private val stickers: StickerList = StickerList()

    /**
     * Builds the one pack Indexable whose members are all builders returned by buildStickerList.
     * Its directory check repeats the one inside buildStickerList, so either check can throw the
     * IOException that indexStickers catches.
     */
    private fun buildStickerPack(context: Context): Indexable =
        run {
            val stickerList = buildStickerList(context)
            val idxUrl = File(context.filesDir, "stickers")
            if (!idxUrl.exists() && !idxUrl.mkdirs()) {
                throw IOException("Stickers directory does not exist")
            }
            // This is the last list position, not a per-sticker index. With the 71 entries in
            // StickerList it is 70, and %s puts it into the pack URL.
            val idx = stickerList.size - 1
            Indexables.stickerPackBuilder()
                .setName("Clara Nowicka Stickers: Motivation, Fitness, Food, Diet by Clara Naklejki")
                .setUrl(String.format("hpbastickers://sticker/pack/%s", idx))
                .setImage("https://stickers.example/karate.png")
                .setHasSticker(*stickerList.toTypedArray())
                .setDescription("Addicting for all healthy food and fitness lovers. Get your instant healthy and motivation fix with Diet By Clara’s stickers pack. When you want to send the most motivational message ever, send Diet by Clara’s sticker.")
                .build()
        }

    /**
     * Produces one finished Indexable per StickerList entry, each with its own new pack builder as
     * parent and an extended keyword list. It calls buildStickerList again, so these builders are
     * separate objects from the ones placed in the pack.
     */
    private fun buildAppStickers(context: Context): List<Indexable> =
        ArrayList<Indexable>().apply {
            // Pairing by idx works because buildStickerList adds builders in stickers.indices
            // order, so idx names the same entry here as in stickers[idx] on the keywords line.
            for ((idx, sticker) in buildStickerList(context).withIndex()) {
                val stickerPack = Indexables.stickerPackBuilder()
                    .setName("Clara Nowicka Stickers: Motivation, Fitness, Food, Diet by Clara Naklejki")
                // The entry's whole tag string is passed as a single keyword, not split on commas,
                // and is followed by ten fixed keywords shared by every sticker.
                sticker.setIsPartOf(stickerPack)
                    .put("keywords", stickers[idx].tag, "Motivation", "Fitness", "Food", "stickers", "dietbyclara", "diet By Clara", "dieta", "clara", "Clara Nowicka", "nowicka")
                this.add(sticker.build())
            }
        }

    /**
     * Turns each StickerList entry into an unbuilt StickerBuilder. The entry name becomes the
     * sticker name and is also appended to the URL pattern and the image base; the value becomes
     * the description, and the tag is the only keyword. The builders stay unbuilt so callers can
     * set a parent and keywords before build().
     */
    private fun buildStickerList(context: Context): List<StickerBuilder> {
        val idxUrl = File(context.filesDir, "stickers")
        // exists() is checked first because mkdirs() returns false when it creates nothing. That
        // way a false result only counts as failure when the folder is still missing. Nothing is
        // written into the folder here.
        if (!idxUrl.exists() && !idxUrl.mkdirs()) {
            throw IOException("Stickers directory does not exist")
        }

        return ArrayList<StickerBuilder>().apply {
            for (idx in stickers.indices) {
                val sticker = stickers[idx]
                val stickerPack = Indexables.stickerBuilder()
                    .setName(sticker.name)
                    .setUrl(String.format("hpbastickers://sticker/pack/%s", sticker.name))
                    .setImage("https://stickers.example/" + sticker.name)
                    .setDescription(sticker.value)
                    .setIsPartOf(Indexables.stickerPackBuilder().setName("Clara Nowicka Stickers: Motivation, Fitness, Food, Diet by Clara Naklejki"))
                    .put("keywords", sticker.tag)
                this.add(stickerPack)
            }
        }
    }

    /**
     * Starts an asynchronous removal of all of this app's indexed content and returns at once.
     * Success or failure only reaches the log, so callers get no result and cannot wait for it.
     */
    fun clearStickers(firebaseAppIndex: FirebaseAppIndex) {
        firebaseAppIndex
            .removeAll()
            .addOnSuccessListener(ClearSuccessListener)
            .addOnFailureListener(ClearFailureListener)
    }

    /**
     * Builds every sticker Indexable and submits them in one update call. Building runs
     * synchronously inside the try, so a directory failure or an argument rejected by the builders
     * is logged and nothing is submitted. The update itself is asynchronous, and its result is
     * only logged.
     */
    fun indexStickers(context: Context, firebaseAppIndex: FirebaseAppIndex) {
        try {
            // The list holds the 71 individual stickers followed by the pack, 72 Indexables in
            // all.
            val stickers = buildAppStickers(context) + buildStickerPack(context)
            firebaseAppIndex
                .update(*stickers.toTypedArray())
                .addOnSuccessListener(AddSuccessListener)
                .addOnFailureListener(AddFailureListener)
        } catch (e: IOException) {
            Timber.e(e, "Unable to set stickers")
        } catch (e: FirebaseAppIndexingInvalidArgumentException) {
            Timber.e(e, "Unable to set stickers")
        }
    }

    // Bundled stickers: file name, comma-separated keywords and description.
    private class StickerList internal constructor() : ArrayList<TaggedValue>() {
        /**
         * Insertion order fixes each entry's index. buildAppStickers pairs builder idx with
         * stickers[idx], and buildStickerPack's URL uses the last index, which is 70 with these 71
         * entries.
         */
        init {
            this.add(TaggedValue("brawo.gif", "brawo,brawa,owacje,bravo,ovations", ""))
            this.add(TaggedValue("b-day.png", "urodziny,tort,zyczenia,birthday,cake,greetings,happy", "Happy birthday"))
            this.add(TaggedValue("BODY-AND-MIND.gif", "cialo,umysl,body,mind", "Body and Mind"))
            this.add(TaggedValue("breath.gif", "wdech,oddech,relaks,breath,relax", "Breath and Relax"))
            this.add(TaggedValue("glupawka.png", "glupawka,hilarity", ""))
            this.add(TaggedValue("marzycielka.png", "marzycielka,dreamer", ""))
            this.add(TaggedValue("posilek.png", "posilek,jem,zjedz,glodna,eat,meal", ""))
            this.add(TaggedValue("stay-positive.gif", "pozytywnie,stay positive", "Stay positive Clara Nowicka"))
            this.add(TaggedValue("zlosc.png", "zlosc,anger", ""))
            this.add(TaggedValue("gratulacje.png", "gratulacje,congratulations", "Gratulation"))
            this.add(TaggedValue("medytuje.png", "medytuje,meditate", ""))
            this.add(TaggedValue("push.png", "push,popchnij,yourself", ""))
            this.add(TaggedValue("szczesliwa.png", "szczesliwa,happy", ""))
            this.add(TaggedValue("zmeczona.png", "zmeczona,tired,wypompowana,wykonczona,wasted", ""))
            this.add(TaggedValue("imprezuje.png", "imprezuje,zabawa,party,fun", ""))
            this.add(TaggedValue("milosc.png", "milosc,love", ""))
            this.add(TaggedValue("rozbawiona.png", "rozbawiona,fun", ""))
            this.add(TaggedValue("usmiech.png", "usmiech,smile", ""))
            this.add(TaggedValue("zmeczona2.png", "zmeczona,tired,wypompowana,wykonczona,wasted", ""))
            this.add(TaggedValue("cheerleader.png", "cheerleader,kibicuje,cheer", ""))
            this.add(TaggedValue("improve.png", "improve yourself,polepsz,popraw sie", "Improve yourself"))
            this.add(TaggedValue("mruga.png", "mruga,oczko,wink", ""))
            this.add(TaggedValue("rozpacz.png", "rozpacz,desperation,cry,sad", ""))
            this.add(TaggedValue("wsciekla.png", "wsciekla,zla,wkurzona,zlosc,angry,anger,spite,irritation,irritate", ""))
            this.add(TaggedValue("badz-silna.png", "badz silna,be strong,", "Be strong"))
            this.add(TaggedValue("dalas-rade.png", "dalas rade,you make it", ""))
            this.add(TaggedValue("jestes-tym-co-jesz.png", "jestes tym co jesz,eat", "U are what U eat"))
            this.add(TaggedValue("muzyka.png", "muzyka,music", ""))
            this.add(TaggedValue("sen.png", "sen,spac,sleep,bed", ""))
            this.add(TaggedValue("yes-we-can.png", "potrafie,yes we can,moge,tak", "Yes we can"))
            this.add(TaggedValue("badz-silna2.png", "silna,strong", ""))
            this.add(TaggedValue("dobra-robota.gif", "dobra robota,good job", "Good job"))
            this.add(TaggedValue("karate.png", "karate", ""))
            this.add(TaggedValue("never-give-up.png", "nie poddawaj sie,never give up,give up,never", "Never give up"))
            this.add(TaggedValue("smile-often.gif", "usmiech,smile", ""))
            this.add(TaggedValue("yoga.png", "yoga,joga", ""))
            this.add(TaggedValue("be-awsome.png", "awesome,wspaniala", "Be awesome"))
            this.add(TaggedValue("eat-tasty.png", "jedz smacznie,zdrowie,eat tasty,healthy", "Eat tasty, be healthy"))
            this.add(TaggedValue("keep-goin.gif", "nie przestawaj,keep going", "Keep going girl"))
            this.add(TaggedValue("niesmiala.png", "niesmiala,shy", ""))
            this.add(TaggedValue("smutek.png", "smutek,sad", ""))
            this.add(TaggedValue("youre-the-gratest.gif", "wspaniala,greatest", ""))
            this.add(TaggedValue("be-good-to-belly.png", "brzuch,dobra,belly,good", "Be good to your belly"))
            this.add(TaggedValue("eat-train-sleep-reapeat.gif", "jedz,trenuj,spij,eat,train,sleep", "Eat, train, sleep, repeat Clara Nowicka"))
            this.add(TaggedValue("lets-do-this.gif", "zrobmy,lets,lets do this", "Let's do this! Clara Nowicka\n"))
            this.add(TaggedValue("nuda.png", "nuda,boring,boredom", ""))
            this.add(TaggedValue("start.png", "start", ""))
            this.add(TaggedValue("zawstydzona.png", "zawstydzona,embarrassed", ""))
            this.add(TaggedValue("be-smart.png", "madra,smart", ""))
            this.add(TaggedValue("feed-body.png", "feed body good food,feed,food,good", "Feed your body with good food"))
            this.add(TaggedValue("love-yourself.png", "kochaj,kochaj siebie,love yourself,love", "Love yourself"))
            this.add(TaggedValue("ok.png", "ok,git,fine,+1,thumb,up,spoko,dobrze", ""))
            this.add(TaggedValue("stay-healthy.png", "zdrowia,zdrowie,stay healthy", "Stay healthy"))
            this.add(TaggedValue("zdziwiona.png", "zdziwiona,co,?,what,surprised", ""))
            this.add(TaggedValue("buu.png", "buu", ""))
            this.add(TaggedValue("diet.gif", "diet", ""))
            this.add(TaggedValue("gol.png", "gol", ""))
            this.add(TaggedValue("kibic.png", "kibic,kibicuje,polska", ""))
            this.add(TaggedValue("kibicuj-2.png", "kibic,kibicuje", ""))
            this.add(TaggedValue("new-anim_stay-diet.gif", "zdrowe,healthy", ""))
            this.add(TaggedValue("new-diet-trening-2.gif", "dieta,trening,diet,training,workout", "Diet and training by Clara"))
            this.add(TaggedValue("new-diet-trening-3.gif", "dieta,trening,diet,training,workout", "Diet and training by Clara"))
            this.add(TaggedValue("new-diet-trening-an.gif", "dieta,trening,diet,training,workout", "Diet and training by Clara"))
            this.add(TaggedValue("new-diet-trening.gif", "dieta,trening,diet,training,workout", "Diet and training by Clara"))
            this.add(TaggedValue("new-trening-an.gif", "trening,training,workout", "Diet and training by Clara"))
            this.add(TaggedValue("new-trening.gif", "trening,training,workout", "Diet and training by Clara"))
            this.add(TaggedValue("rozpacz-2.png", "rozpacz,placz,desperation,cry,sad", ""))
            this.add(TaggedValue("wzruszenie-lzy.png", "wzruzenie,lzy,tears,moved", ""))
            this.add(TaggedValue("wzruszenie-uff.png", "uff", ""))
            this.add(TaggedValue("wzruszenie.png", "wzruszona,moved", ""))
            this.add(TaggedValue("zlosc-2.png", "zlosc,anger,angry", ""))
        }
    }

    /**
     * Stateless singleton listener, reused for every clear call. A successful removal is logged at
     * debug level.
     */
    private object ClearSuccessListener : OnSuccessListener<Void> {
        override fun onSuccess(v: Void?) {
            Timber.d("Successfully cleared stickers")
        }
    }

    /**
     * A failed clear is logged only as a warning and is not retried; indexStickers does not depend
     * on it succeeding.
     */
    private object ClearFailureListener : OnFailureListener {
        override fun onFailure(e: Exception) {
            Timber.w(e, "Failed to clear stickers")
        }
    }

    /**
     * Stateless singleton listener, reused for every update call. It fires once for the whole
     * batch, not once per sticker.
     */
    private object AddSuccessListener : OnSuccessListener<Void> {
        override fun onSuccess(v: Void?) {
            Timber.d("Successfully added stickers")
        }
    }

    /**
     * A failed update is logged at error level with the exception. Nothing is retried, and the
     * caller gets no signal.
     */
    private object AddFailureListener : OnFailureListener {
        override fun onFailure(exception: Exception) {
            Timber.e(exception, "Failed to install stickers")
        }
    }
}
