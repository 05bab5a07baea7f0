/*
 * Sends one GraphQL query for a date and maps the reply directly into Realm entities. The date
 * goes out through the variables object as the custom DATE scalar. composeRequestBody serializes
 * the document and variables, and each parse overload ends in Apollo's parser, which calls
 * responseFieldMapper. That mapper goes down through videoWorkout and dayPlan into workout, which
 * calls the companion's exercise, audio and file readers, all built on one set of optional-field
 * helpers. Missing numbers become 0, or 1 for a video repeat.
 */
package pl.lanvovio.dietandtraining.api.training

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import io.realm.RealmList
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import pl.lanvovio.dietandtraining.data.database.realm.AudioEntity
import pl.lanvovio.dietandtraining.data.database.realm.ExerciseDetailsEntity
import pl.lanvovio.dietandtraining.data.database.realm.ExerciseGroupEntity
import pl.lanvovio.dietandtraining.data.database.realm.FileEntity
import pl.lanvovio.dietandtraining.data.database.realm.VideoEntity
import pl.lanvovio.dietandtraining.data.database.realm.WorkoutDetailsEntity
import pl.lanvovio.dietandtraining.data.offline.DateWrapper
import pl.lanvovio.dietandtraining.training.exercise.ExerciseGroupType
import pl.lanvovio.dietandtraining.model.CustomType as ScalarType

/**
 * The training plan of one day (videoWorkout.dayPlan), read straight into the Realm entities the
 * player and the downloads use.
 */
class TrainingDayPlanQuery(val date: DateWrapper) : Query<TrainingDayPlanQuery.Data, TrainingDayPlanQuery.Data, Operation.Variables> {

    /**
     * Both views of the variables use the key "date", the same name that PLAN's argument map
     * refers to through variableName.
     */
    private val variables = object : Operation.Variables() {
        // The marshaller writes the DateWrapper through the DATE scalar adapter when the body is
        // composed, while valueMap exposes it unconverted.
        override fun marshaller() = InputFieldMarshaller { it.writeCustom("date", ScalarType.DATE, date) }
        override fun valueMap(): Map<String, Any?> = mapOf("date" to date)
    }

    override fun operationId(): String = "TrainingDayPlanQuery"
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun wrapData(data: Data?): Data? = data
    override fun variables(): Operation.Variables = variables
    /**
     * The inner Data only carries the workout out of the nested read, and ?.workout unwraps it. So
     * a null videoWorkout or a null dayPlan both yield Data(null).
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it.readObject(PLAN_ROOT) { r -> Data(r.readObject(PLAN) { p -> workout(p) }) }?.workout) }
    override fun name(): OperationName = OPERATION_NAME
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The ByteString overloads copy the bytes into a Buffer and go through the stream parser. The
     * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * By default, autoPersistQueries is false and withQueryDocument is true, so each request
     * carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /** The day's workout, or null when the server has no plan for the day. */
    class Data(val workout: WorkoutDetailsEntity?) : Operation.Data {
        // The plan is kept as entities, so nothing is written back (the client keeps no normalized cache).
        override fun marshaller() = ResponseFieldMarshaller { }
    }

    private companion object {
        /**
         * The fourth argument marks the field as optional, so a missing object reads as null
         * instead of failing.
         */
        val PLAN_ROOT: ResponseField = ResponseField.forObject("videoWorkout", "videoWorkout", null, true, null)
        /**
         * Binds the dayPlan date argument to the query variable named "date".
         */
        val PLAN: ResponseField = ResponseField.forObject("dayPlan", "dayPlan",
            mapOf("date" to mapOf("kind" to "Variable", "variableName" to "date")), true, null)

        /**
         * Each helper builds an optional field whose response name and field name are the given
         * name. The helpers are rebuilt on every read.
         */
        fun string(name: String) = ResponseField.forString(name, name, null, true, null)
        fun int(name: String) = ResponseField.forInt(name, name, null, true, null)
        fun obj(name: String) = ResponseField.forObject(name, name, null, true, null)
        fun list(name: String) = ResponseField.forList(name, name, null, true, null)
        /**
         * A missing list gives an empty RealmList, and null items are dropped. For example, a
         * reply of [a, null, b] yields two elements.
         */
        fun <T : Any> ResponseReader.objects(name: String, read: (ResponseReader) -> T): RealmList<T> =
            RealmList<T>().apply { readList(list(name)) { item -> item.readObject { read(it) } }?.filterNotNull()?.forEach { add(it) } }

        /**
         * file and audio are shared by the workout, its exercises and their videos, in the same
         * way as the FILE and AUDIO selections are reused in the document.
         */
        fun file(r: ResponseReader) = FileEntity().apply { id = r.readString(string("id")); url = r.readString(string("url")) }

        fun audio(r: ResponseReader) = AudioEntity().apply {
            typeSlug = r.readString(string("typeSlug"))
            // A missing start offset becomes 0.
            start = r.readInt(int("start")) ?: 0
            fileEntities = r.readObject(obj("file")) { file(it) }
        }

        fun exercise(r: ResponseReader) = ExerciseDetailsEntity().apply {
            id = r.readString(string("id"))
            title = r.readString(string("title"))
            typeSlug = r.readString(string("typeSlug"))
            durationWithPreview = r.readInt(int("durationWithPreview")) ?: 0
            energyExpenditure = r.readInt(int("energyExpenditure")) ?: 0
            // A missing repeat count becomes 1, unlike the other numbers here, which default to 0.
            // Each video's files are read with the same list helper.
            videos = r.objects("videos") { v -> VideoEntity().apply { repeat = v.readInt(int("repeat")) ?: 1; fileEntities = v.objects("files") { file(it) } } }
            audios = r.objects("audios") { audio(it) }
        }

        fun workout(r: ResponseReader) = WorkoutDetailsEntity().apply {
            date = r.readString(string("date"))
            title = r.readString(string("title"))
            description = r.readString(string("description"))
            programId = r.readInt(int("programId")) ?: 0
            programName = r.readString(string("programName"))
            audio = r.readObject(obj("audio")) { audio(it) }
            exerciseGroups = r.objects("exerciseGroups") { g ->
                ExerciseGroupEntity().apply {
                    id = g.readInt(int("id")) ?: 0
                    title = g.readString(string("title"))
                    // valueOf throws when type is null (through the !!) or does not name an
                    // ExerciseGroupType constant, and the exception propagates out of the response
                    // mapper.
                    type = ExerciseGroupType.valueOf(g.readString(string("type"))!!)
                    exercises = g.objects("exercises") { exercise(it) }
                }
            }
        }

        /**
         * These selections must name every field that file and audio read.
         */
        const val FILE = "{ __typename id url }"
        const val AUDIO = "{ __typename typeSlug start file $FILE }"
        /**
         * minify strips the extra whitespace. The escaped \$ keeps $date as GraphQL variable text
         * rather than a Kotlin template, while $FILE and $AUDIO are spliced in as text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query TrainingDayPlanQuery(\$date: Date!) { videoWorkout { __typename dayPlan(date: \$date) { __typename date title description programId programName audio $AUDIO exerciseGroups { __typename id title type exercises { __typename id title typeSlug durationWithPreview energyExpenditure videos { __typename repeat files $FILE } audios $AUDIO } } } } }")
        /**
         * Returns the same string as operationId.
         */
        val OPERATION_NAME = object : OperationName { override fun name() = "TrainingDayPlanQuery" }
    }
}
