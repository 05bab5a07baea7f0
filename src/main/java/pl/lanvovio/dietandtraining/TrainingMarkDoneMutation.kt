/*
 * Builds and parses one GraphQL mutation with the Apollo runtime: it sends a program id, a workout
 * date, a completion time and an optional list of skipped exercise ids to `videoWorkoutMarkDone`,
 * and returns what the server reports. The constructor values feed the `variables` object. Its
 * marshaller and its value map are read when the request body is composed with the minified
 * `QUERY_DOCUMENT`. The JSON response is read top-down: `Data` holds `VideoWorkout`, which holds
 * `VideoWorkoutMarkDone`. That object carries one of two inline fragments, chosen by `__typename`.
 * Each response class reads and writes through a private `fields` array, so array order, reader
 * order and writer order must stay aligned.
 */
package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import pl.lanvovio.dietandtraining.data.offline.DateWrapper
import pl.lanvovio.dietandtraining.model.CustomType as ScalarType

/**
 * Equality and hashing come from the four constructor values only. `skippedExerciseIds` defaults
 * to `Input.absent()`, which leaves the argument out of the request entirely. This is different
 * from a defined `Input` whose value is null.
 */
data class TrainingMarkDoneMutation (
  val programId: Int,
  val workoutDate: DateWrapper,
  val doneAt: DateWrapper,
  val skippedExerciseIds: Input<List<String>?> = Input.absent()
) : Mutation<TrainingMarkDoneMutation.Data, TrainingMarkDoneMutation.Data, Operation.Variables> {
  /**
   * The variables object is kept out of Java serialization. It reads the constructor properties
   * each time it is called rather than copying them.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // `workoutDate` and `doneAt` go through `writeCustom` with the `DATE` and `DATETIME` scalar
    // types. Their encoding therefore depends on whatever adapter the supplied
    // `ScalarTypeAdapters` holds for those types.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("programId", programId)
        writer.writeCustom("workoutDate", ScalarType.DATE, workoutDate)
        writer.writeCustom("doneAt", ScalarType.DATETIME, doneAt)
        // When `skippedExerciseIds` is absent, the key is not written at all. When it is defined
        // with a null value, `?.let` yields null and `writeList` receives null instead of a list
        // writer.
        if (skippedExerciseIds.defined) {
          writer.writeList("skippedExerciseIds", skippedExerciseIds.value?.let { _skippedExerciseIds
          -> InputFieldWriter.ListWriter { listItemWriter ->
              _skippedExerciseIds.forEach {
                listItemWriter.writeString(it)
              }
          } })
        }
    }

    // The map holds the raw `DateWrapper` objects, not encoded strings. It applies the same
    // `defined` check as the marshaller, so the two must be changed together.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          put("programId", programId)
          put("workoutDate", workoutDate)
          put("doneAt", doneAt)
          if (skippedExerciseIds.defined) {
            put("skippedExerciseIds", skippedExerciseIds.value)
          }
        }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The response data type and the wrapped type are the same `Data` class, so no conversion is
   * needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The root mapper hands the top-level reader to `Data.invoke`, which starts the nested read.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This is the only overload that parses. The other three either wrap a `ByteString` in an okio
   * `Buffer` or fill in `ScalarTypeAdapters.DEFAULT`. No selected response field is a custom
   * scalar, so the adapters only matter for the variables.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With `autoPersistQueries` false and `withQueryDocument` true, the body carries the full query
   * text rather than relying on a persisted id.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * This lets callers choose persisted-query behaviour and whether the document text is included;
   * the other two overloads fix these to false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * `videoWorkout` is declared optional in its field entry, so a response without it yields
   * `Data(null)` rather than an error.
   */
  class Data(
    val videoWorkout: VideoWorkout?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(fields[0], videoWorkout?.marshaller())
    }

    override fun toString(): String =
        "Data(videoWorkout=$videoWorkout)"

    override fun equals(other: Any?): Boolean {
      return this === other || (other is Data &&
          videoWorkout == other.videoWorkout)
    }

    // Kotlin's `hashCode` on a nullable value gives 0 for null, so a `Data` with no `videoWorkout`
    // hashes to 0.
    override fun hashCode(): Int =
      videoWorkout.hashCode()

    companion object {
      private val fields = arrayOf(
        ResponseField.forObject("videoWorkout", "videoWorkout", null, true, null)  
      )

      // `readObject` only calls the lambda when the field holds an object. For a null field it
      // returns null without building a `VideoWorkout`.
      operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
          videoWorkout = reader.readObject(fields[0]) { reader ->
              VideoWorkout.invoke(reader)
              } 
        )
      }
      
    }
  }

  class VideoWorkout(
    val __typename: String,
    val videoWorkoutMarkDone: VideoWorkoutMarkDone?
  ) {
    /**
     * Writes the fields back in the same order as `fields`. A null `videoWorkoutMarkDone` is
     * written as a null object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeObject(fields[1], videoWorkoutMarkDone?.marshaller())
    }

    override fun toString(): String =
        "VideoWorkout(__typename=$__typename, videoWorkoutMarkDone=$videoWorkoutMarkDone)"

    override fun equals(other: Any?): Boolean {
      return this === other || (other is VideoWorkout &&
          __typename == other.__typename &&
          videoWorkoutMarkDone == other.videoWorkoutMarkDone)
    }

    /**
     * For example, a null `videoWorkoutMarkDone` contributes 0, so the hash is just
     * `__typename.hashCode() * 31`.
     */
    override fun hashCode(): Int =
      __typename.hashCode() * 31 + videoWorkoutMarkDone.hashCode()

    companion object {
      // Each argument is of kind `Variable` and is resolved by `variableName` against the
      // operation's variables. Every `variableName` here must match a key written by the
      // marshaller and `valueMap`.
      private val fields = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forObject("videoWorkoutMarkDone", "videoWorkoutMarkDone", mapOf<String, Any>(
              "programId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "programId"),
              "workoutDate" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "workoutDate"),
              "doneAt" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "doneAt"),
              "skippedExerciseIds" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "skippedExerciseIds")
            ), true, null)  
      )

      // `__typename` is marked non-optional, and `!!` turns a missing value into a
      // `NullPointerException` instead of a half-built object.
      operator fun invoke(reader: ResponseReader): VideoWorkout = reader.run {
                VideoWorkout(
          __typename = reader.readString(fields[0])!!,
          videoWorkoutMarkDone = reader.readObject(fields[1]) { reader ->
              VideoWorkoutMarkDone.invoke(reader)
              } 
        )
      }
      
    }
  }

  /**
   * The two `as` properties mirror the union members in the query. They carry different type
   * conditions, so at most one is non-null, and both are null when `__typename` names neither
   * type.
   */
  class VideoWorkoutMarkDone(
    val __typename: String,
    val asBasicMutationSuccess: AsBasicMutationSuccess?,
    val asValidationException: AsValidationException?
  ) {
    /**
     * A null fragment marshaller passed to `writeFragment` writes nothing, so only the matched
     * member's fields end up in the output.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeFragment(asBasicMutationSuccess?.marshaller())
        writer.writeFragment(asValidationException?.marshaller())
    }

    override fun toString(): String =
        "VideoWorkoutMarkDone(__typename=$__typename, asBasicMutationSuccess=$asBasicMutationSuccess, asValidationException=$asValidationException)"

    override fun equals(other: Any?): Boolean {
      return this === other || (other is VideoWorkoutMarkDone &&
          __typename == other.__typename &&
          asBasicMutationSuccess == other.asBasicMutationSuccess &&
          asValidationException == other.asValidationException)
    }

    /**
     * Both null fragments contribute 0, so for a type matching neither the hash is
     * `__typename.hashCode() * 961`.
     */
    override fun hashCode(): Int =
      (__typename.hashCode() * 31 + asBasicMutationSuccess.hashCode()) * 31 +
          asValidationException.hashCode()

    companion object {
      // The result is one of two union members, each read as an inline fragment chosen by __typename
      private val fields = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("BasicMutationSuccess")))), 
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("ValidationException"))))  
      )

      // `readFragment` checks the fragment's type condition against the object's typename. On a
      // mismatch it returns null and skips that reader.
      operator fun invoke(reader: ResponseReader): VideoWorkoutMarkDone = reader.run {
                VideoWorkoutMarkDone(
          __typename = reader.readString(fields[0])!!,
          asBasicMutationSuccess = reader.readFragment(fields[1]) { reader ->
              AsBasicMutationSuccess.invoke(reader)
              },
          asValidationException = reader.readFragment(fields[2]) { reader ->
              AsValidationException.invoke(reader)
                }
        )
      }
      
    }
  }

  /**
   * `code` is declared optional, so a success object without it is still read, with `code` set to
   * null.
   */
  class AsBasicMutationSuccess(
    val __typename: String,
    val code: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeInt(fields[1], code)
    }

    override fun toString(): String =
        "AsBasicMutationSuccess(__typename=$__typename, code=$code)"

    override fun equals(other: Any?): Boolean {
      return this === other || (other is AsBasicMutationSuccess &&
          __typename == other.__typename &&
          code == other.code)
    }

    override fun hashCode(): Int =
      __typename.hashCode() * 31 + code.hashCode()

    companion object {
      private val fields = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forInt("code", "code", null, true, null)  
      )

      operator fun invoke(reader: ResponseReader): AsBasicMutationSuccess = reader.run {
                AsBasicMutationSuccess(
          __typename = reader.readString(fields[0])!!,
          code = reader.readInt(fields[1])
        )
      }
      
    }
  }

  /**
   * Both lists and their items may be null: `List<String?>?` and `List<Detail?>?` match the
   * optional `forList` entries and the nullable item reads.
   */
  class AsValidationException(
    val __typename: String,
    val code: Int?,
    val messages: List<String?>?,
    val details: List<Detail?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeInt(fields[1], code)
        // A null list makes `value?.forEach` do nothing, and each string item is written in order,
        // nulls included.
        writer.writeList(fields[2], messages) { value, listItemWriter ->
          value?.forEach {
            listItemWriter.writeString(it)
          }
        }
        // Each `Detail` writes itself through its own marshaller. A null item passes a null
        // marshaller to `writeObject`.
        writer.writeList(fields[3], details) { value, listItemWriter ->
          value?.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
    }

    override fun toString(): String =
        "AsValidationException(__typename=$__typename, code=$code, messages=$messages, details=$details)"

    override fun equals(other: Any?): Boolean {
      return this === other || (other is AsValidationException &&
          __typename == other.__typename &&
          code == other.code &&
          messages == other.messages &&
          details == other.details)
    }

    override fun hashCode(): Int =
      ((__typename.hashCode() * 31 + code.hashCode()) * 31 + messages.hashCode()) * 31 +
          details.hashCode()

    companion object {
      private val fields = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forInt("code", "code", null, true, null), 
        ResponseField.forList("messages", "messages", null, true, null), 
        ResponseField.forList("details", "details", null, true, null)  
      )

      // `details` is read in two levels. `readList` walks the array, and each item is read as an
      // object by `Detail.invoke`.
      operator fun invoke(reader: ResponseReader): AsValidationException = reader.run {
                AsValidationException(
          __typename = reader.readString(fields[0])!!,
          code = reader.readInt(fields[1]),
          messages = reader.readList(fields[2]) { reader ->
              reader.readString()
              },
          details = reader.readList(fields[3]) { reader ->
              reader.readObject<Detail> { reader ->
                Detail.invoke(reader)
                    }
              }
        )
      }
      
    }
  }

  /**
   * `Detail` appears only inside a validation failure. It pairs an optional field name with that
   * field's messages.
   */
  class Detail(
    val __typename: String,
    val fieldName: String?,
    val messages: List<String?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        // `fieldName` may be null, matching its optional `forString` entry.
        writer.writeString(fields[1], fieldName)
        writer.writeList(fields[2], messages) { value, listItemWriter ->
          value?.forEach {
            listItemWriter.writeString(it)
          }
        }
    }

    override fun toString(): String =
        "Detail(__typename=$__typename, fieldName=$fieldName, messages=$messages)"

    override fun equals(other: Any?): Boolean {
      return this === other || (other is Detail &&
          __typename == other.__typename &&
          fieldName == other.fieldName &&
          messages == other.messages)
    }

    override fun hashCode(): Int =
      (__typename.hashCode() * 31 + fieldName.hashCode()) * 31 + messages.hashCode()

    companion object {
      private val fields = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("fieldName", "fieldName", null, true, null), 
        ResponseField.forList("messages", "messages", null, true, null)  
      )

      // Only `__typename` is required here; a detail with no field name or messages still reads
      // successfully.
      operator fun invoke(reader: ResponseReader): Detail = reader.run {
                Detail(
          __typename = reader.readString(fields[0])!!,
          fieldName = reader.readString(fields[1]),
          messages = reader.readList(fields[2]) { reader ->
              reader.readString()
              }
        )
      }
      
    }
  }

  companion object {
    /**
     * `operationId()` returns this fixed string. It is not recomputed from `QUERY_DOCUMENT`, so
     * the two must be changed together.
     */
    const val OPERATION_ID: String =
        "f1ee077a60ae9e8d039c1f9da85c9fd320ce293a59569997604739cd6727ae43"

    /**
     * The document is minified once, when the companion is initialised. Only `skippedExerciseIds`
     * is declared nullable (`[String!]` without `!`), which is why it alone is wrapped in `Input`.
     * The non-null item type means the list should not contain nulls.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation TrainingMarkDoneMutation(\$programId: Int!, \$workoutDate: Date!, \$doneAt: DateTime!, \$skippedExerciseIds: [String!]) {\n  videoWorkout {\n    __typename\n    videoWorkoutMarkDone(programId: \$programId, workoutDate: \$workoutDate, doneAt: \$doneAt, skippedExerciseIds: \$skippedExerciseIds) {\n      __typename\n      ... on BasicMutationSuccess {\n        code\n      }\n      ... on ValidationException {\n        code\n        messages\n        details {\n          __typename\n          fieldName\n          messages\n        }\n      }\n    }\n  }\n}")

    /**
     * `name()` returns the same name that the query document declares after `mutation`.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "TrainingMarkDoneMutation"
    }
      
  }
}
