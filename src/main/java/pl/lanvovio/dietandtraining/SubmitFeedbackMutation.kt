package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SubmitFeedbackMutation(
  val rating: Int,
  val content: String
) : Mutation<SubmitFeedbackMutation.Data, SubmitFeedbackMutation.Data, Operation.Variables> {
  /**
   * Excluded from Java serialization; rebuilt from rating and content, so marshaller and valueMap
   * always match the current fields.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("rating", this@SubmitFeedbackMutation.rating)
      writer.writeString("content", this@SubmitFeedbackMutation.content)
    }

    // Keys must equal the $rating and $content variable names in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mapOf("rating" to this@SubmitFeedbackMutation.rating, "content" to this@SubmitFeedbackMutation.content)
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<SubmitFeedbackMutation.Data> = DataFieldMapper { SubmitFeedbackMutation.Data.read(it) }

  /**
   * Data is both the wire and the returned type, so it is passed through unchanged.
   */
  override fun wrapData(`data`: SubmitFeedbackMutation.Data?): SubmitFeedbackMutation.Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SubmitFeedbackMutation.Data> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SubmitFeedbackMutation.Data> =
    parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<SubmitFeedbackMutation.Data> =
    parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<SubmitFeedbackMutation.Data> =
    parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Me(
    val __typename: String,
    val submitFeedback: SubmitFeedback?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@Me.__typename)
      // A null submitFeedback passes a null marshaller, which writes the field as null.
      writer.writeObject(FIELDS[1], this@Me.submitFeedback?.marshaller())
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("submitFeedback", "submitFeedback", mapOf<String, Any>("rating" to mapOf("kind" to "Variable", "variableName" to "rating"), "content" to mapOf("kind" to "Variable", "variableName" to "content")), true, null)
      )

      fun read(reader: ResponseReader): Me {
        // The field is declared non-null, so a missing __typename throws NullPointerException
        // here.
        val __typename = reader.readString(FIELDS[0])!!
        // A null submitFeedback in the response yields a Me with null submitFeedback, not an
        // error.
        val submitFeedback = reader.readObject<SubmitFeedback>(FIELDS[1]) { SubmitFeedback.read(it) }
        return Me(__typename, submitFeedback)
      }
    }
  }

  data class SubmitFeedback(
    val __typename: String = "BasicMutationType"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@SubmitFeedback.__typename)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun read(reader: ResponseReader): SubmitFeedback {
        val __typename = reader.readString(FIELDS[0])!!
        return SubmitFeedback(__typename)
      }
    }
  }

  data class Data(
    val me: Me?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], this@Data.me?.marshaller())
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("me", "me", null, true, null)
      )

      fun read(reader: ResponseReader): Data {
        // A null me gives Data(null), which callers must handle.
        val me = reader.readObject<Me>(FIELDS[0]) { Me.read(it) }
        return Data(me)
      }
    }
  }

  companion object {
    /**
     * Identifies QUERY_DOCUMENT when sent by id; it must change whenever the document text
     * changes.
     */
    const val OPERATION_ID: String = "14d74b9d939b0ed3f43d9524edcf2ae3c6ddf87a55b31a77d79bd20aed7c743b"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation SubmitFeedback(${'$'}rating: Int!, ${'$'}content: String!) {
        |  me {
        |    __typename
        |    submitFeedback(rating: ${'$'}rating, content: ${'$'}content) {
        |      __typename
        |    }
        |  }
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SubmitFeedback"
    }
  }
}
