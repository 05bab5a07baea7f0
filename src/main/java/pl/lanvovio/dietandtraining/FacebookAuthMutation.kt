/*
 * Defines a GraphQL mutation that sends a token and an optional authorization code, then turns the
 * nested auth.loginViaFacebook result into typed Kotlin objects. On the way out, the variables
 * object writes the arguments, and OperationRequestBodyComposer builds the request body from this
 * operation. On the way back, SimpleOperationResponseParser uses the response mapper, which reads
 * Data, then Auth, then LoginViaFacebook, then one of two fragment classes. Each nested class
 * keeps a RESPONSE_FIELDS array, and its read and marshaller both index into it, so the order of
 * that array must match those indexes.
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
import pl.lanvovio.dietandtraining.model.ClientType
import pl.lanvovio.dietandtraining.model.CustomType as ScalarType

/**
 * A data class, so two mutations with the same token and authorizationCode are equal;
 * authorizationCode defaults to absent, which leaves it out of the request entirely.
 */
data class FacebookAuthMutation(
  val token: String,
  val authorizationCode: Input<ClientType> = Input.absent()
) : Mutation<FacebookAuthMutation.Data, FacebookAuthMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      FacebookAuthMutationResponseMapper()

  /**
   * Data is both the raw and the wrapped result type here, so the parsed value is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Okio Buffer so the BufferedSource overload can do the actual
   * parsing.
   */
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
   * The two flags pass straight through to the composer; the shorter overloads below fix them to
   * false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("token", token)
          // The optional argument is sent only when it was explicitly set
          if (authorizationCode.defined) {
            // Sends the enum's rawValue string rather than the Kotlin object; an input that is set
            // but holds null writes a null value.
            writer.writeString("authorizationCode", authorizationCode.value?.rawValue)
          }
        }
      }
    }

    // Unlike the marshaller, this map holds the ClientType object itself rather than its rawValue,
    // and it leaves out the absent code in the same way.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["token"] = token
      if (authorizationCode.defined) {
        result["authorizationCode"] = authorizationCode.value
      }
      return result
    }
  }

  data class Data(
    val auth: Auth?
  ) : Operation.Data {
    /**
     * Writes auth back under the same ResponseField used for reading, so marshalled output has the
     * shape the server sends.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], auth?.marshaller())
      }
    }

    companion object {
      /**
       * The true flag marks auth as optional, so a missing or null auth becomes a null property
       * instead of a failure.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("auth", "auth", null, true, null)
      )

      /**
       * Entry point of parsing: the nested lambda hands the sub-reader for the auth object to
       * Auth.read.
       */
      fun read(reader: ResponseReader): Data {
        return Data(
          auth = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
            FacebookAuthMutation.Auth.read(reader)
          }
        )
      }
    }
  }

  data class Auth(
    val __typename: String,
    val loginViaFacebook: LoginViaFacebook?
  ) {
    fun marshaller(): ResponseFieldMarshaller? {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], loginViaFacebook?.marshaller())
      }
    }

    companion object {
      /**
       * Each argument is given as kind Variable with a variable name, so its value is taken from
       * the operation's variables rather than written in the field itself.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
        null),
        ResponseField.forObject("loginViaFacebook", "loginViaFacebook", mapOf<String,
            Any>(
          "token" to mapOf<String,
              String>("kind" to "Variable",
              "variableName" to "token"),
          "authorizationCode" to mapOf<String,
              String>("kind" to "Variable",
              "variableName" to "authorizationCode")
        ), true, null)
      )

      fun read(reader: ResponseReader): Auth {
        return Auth(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          loginViaFacebook = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
            FacebookAuthMutation.LoginViaFacebook.read(reader)
          }
        )
      }
    }
  }

  data class LoginViaFacebook(
    val __typename: String,
    val asOauthToken: AsOauthToken?,
    val asOauthException: AsOauthException?
  ) {
    fun marshaller(): ResponseFieldMarshaller? {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // At most one of the two fragments is non-null after reading, so only that one contributes
        // fields.
        writer.writeFragment(asOauthToken?.marshaller())
        writer.writeFragment(asOauthException?.marshaller())
      }
    }

    companion object {
      // Each fragment is read only when __typename matches its type condition
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
        null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("OauthToken"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("OauthException"))
        ))
      )

      /**
       * Example: for __typename "OauthException" with code 4, asOauthToken stays null and
       * asOauthException becomes AsOauthException("OauthException", 4); for "OauthToken" the
       * reverse happens.
       */
      fun read(reader: ResponseReader): LoginViaFacebook {
        return LoginViaFacebook(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          asOauthToken = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
            FacebookAuthMutation.AsOauthToken.read(reader)
          },
          asOauthException = reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
            FacebookAuthMutation.AsOauthException.read(reader)
          }
        )
      }
    }
  }

  data class AsOauthToken(
    val __typename: String,
    val token: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller? {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast holds because index 1 is built with forCustomType; reordering RESPONSE_FIELDS
        // would make it throw ClassCastException.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, token)
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
        null),
        ResponseField.forCustomType("token", "token", null, true,
        ScalarType.TOKEN, null)
      )

      fun read(reader: ResponseReader): AsOauthToken {
        return AsOauthToken(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          token = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        )
      }
    }
  }

  data class AsOauthException(
    val __typename: String,
    val code: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller? {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // code is nullable and declared optional, so an exception without a code round-trips as
        // null.
        writer.writeInt(RESPONSE_FIELDS[1], code)
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
        null),
        ResponseField.forInt("code", "code", null, true,
        null)
      )

      fun read(reader: ResponseReader): AsOauthException {
        return AsOauthException(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          code = reader.readInt(RESPONSE_FIELDS[1])
        )
      }
    }
  }

  /**
   * Only glue: the response parser calls map on it, and the work is done by Data.read.
   */
  class FacebookAuthMutationResponseMapper : ResponseFieldMapper<Data> {

    override fun map(responseReader: ResponseReader): Data = Data.read(responseReader)
  }

  companion object {
    /**
     * Returned by operationId(), and available to the request composer when persisted queries are
     * used.
     */
    const val OPERATION_ID: String =
        "3d577252fe90f7e0d5d70544e88dae5082d2aaedbb0626e3e6ef14d99fb9231c"

    /**
     * trimMargin removes the "|" prefixes, and ${'$'} puts a literal dollar sign into the text
     * without starting a Kotlin string template. The minifier then compacts the text once, when
     * the companion is first loaded.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
      |mutation FacebookAuth(${'$'}token: String!, ${'$'}authorizationCode: AuthorizationCodeEnum) {
      |  auth {
      |    __typename
      |    loginViaFacebook(token: ${'$'}token, authorizationCode: ${'$'}authorizationCode) {
      |      __typename
      |      ... on OauthToken {
      |        token
      |      }
      |      ... on OauthException {
      |        code
      |      }
      |    }
      |  }
      |}
      """.trimMargin())

    /**
     * Must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FacebookAuth"
    }
  }
}
