/*
 * Defines an Apollo GraphQL mutation that sends a Facebook token and an optional authorization
 * code to registerViaFacebook, and turns the reply into typed Kotlin objects. Outgoing, the
 * variables object supplies the values, and composeRequestBody wraps them with the minified
 * QUERY_DOCUMENT. Incoming, each parse overload ends in SimpleOperationResponseParser. That parser
 * calls responseFieldMapper, which reads Data, then Auth, then RegisterViaFacebook, then one of
 * two type-conditioned fragments. Each nested class keeps a private fields array that both its
 * read and its marshaller index by position, so the two must stay aligned with the array's order.
 */
package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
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
 * token is required. authorizationCode defaults to Input.absent(), which leaves it out of the
 * request entirely rather than sending an explicit null.
 */
data class FacebookRegisterMutation(
  val token: String,
  val authorizationCode: Input<ClientType> = Input.absent()
) : Mutation<FacebookRegisterMutation.Data, FacebookRegisterMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The response parser calls this mapper to build the root Data; from there each class reads its
   * own children.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
    Data.read(responseReader)
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["token"] = token
      // The defined flag separates "absent" from "null". Input.absent() omits the key, while
      // Input.fromNullable(null) stores the key with a null value.
      if (authorizationCode.defined) {
        result["authorizationCode"] = authorizationCode.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      @Throws(IOException::class)
      override fun marshal(writer: InputFieldWriter) {
        writer.writeString("token", token)
        if (authorizationCode.defined) {
          // The enum is written by its rawValue string. A defined-but-null input writes a JSON
          // null under the key.
          writer.writeString("authorizationCode", authorizationCode.value?.rawValue)
        }
      }
    }
  }

  data class Auth(
    val __typename: String,
    val registerViaFacebook: RegisterViaFacebook?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeObject(fields[1], registerViaFacebook?.marshaller())
    }

    companion object {
      /**
       * The arguments map binds registerViaFacebook's token and authorizationCode to the operation
       * variables of the same names. If they are renamed, the names in valueMap and marshal must
       * change too.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("registerViaFacebook", "registerViaFacebook", mapOf<String,
            Any>("token" to mapOf("kind" to "Variable", "variableName" to "token"), "authorizationCode" to mapOf("kind" to "Variable", "variableName" to "authorizationCode")), true, null)
      )

      fun read(reader: ResponseReader): Auth {
        // __typename is declared non-nullable (false), so a missing value fails here with a
        // NullPointerException.
        val __typename = reader.readString(fields[0])!!
        val registerViaFacebook = reader.readObject(fields[1]) { reader ->
          RegisterViaFacebook.read(reader)
        }
        return Auth(__typename, registerViaFacebook)
      }
    }
  }

  data class RegisterViaFacebook(
    val __typename: String,
    val asOauthToken: AsOauthToken?,
    val asOauthException: AsOauthException?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      // Only the fragment matching the response's concrete type is non-null after read, so a null
      // marshaller simply writes nothing for the other fragment.
      writer.writeFragment(asOauthToken?.marshaller())
      writer.writeFragment(asOauthException?.marshaller())
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("OauthToken")))),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("OauthException"))))
      )

      fun read(reader: ResponseReader): RegisterViaFacebook {
        val __typename = reader.readString(fields[0])!!
        val asOauthToken = reader.readFragment(fields[1]) { reader ->
          AsOauthToken.read(reader)
        }
        val asOauthException = reader.readFragment(fields[2]) { reader ->
          AsOauthException.read(reader)
        }
        return RegisterViaFacebook(__typename, asOauthToken, asOauthException)
      }
    }
  }

  data class AsOauthToken(
    val __typename: String,
    val token: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      // The cast is needed because writeCustom accepts only a CustomTypeField, which is what
      // forCustomType builds for the TOKEN scalar.
      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, token)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("token", "token", null, true, ScalarType.TOKEN, null)
      )

      fun read(reader: ResponseReader): AsOauthToken {
        val __typename = reader.readString(fields[0])!!
        // The TOKEN scalar is decoded through the ScalarTypeAdapters given to parse, so the
        // default adapters apply unless the caller supplies others.
        val token = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)
        return AsOauthToken(__typename, token)
      }
    }
  }

  data class AsOauthException(
    val __typename: String,
    val code: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeInt(fields[1], code)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("code", "code", null, true, null)
      )

      fun read(reader: ResponseReader): AsOauthException {
        val __typename = reader.readString(fields[0])!!
        // code is declared nullable, so an absent or null value gives null rather than failing.
        val code = reader.readInt(fields[1])
        return AsOauthException(__typename, code)
      }
    }
  }

  data class Data(
    val auth: Auth?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(fields[0], auth?.marshaller())
    }

    companion object {
      /**
       * auth is nullable, so a null auth in the reply yields Data(null) instead of throwing.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forObject("auth", "auth", null, true, null)
      )

      fun read(reader: ResponseReader): Data {
        val auth = reader.readObject(fields[0]) { reader ->
          Auth.read(reader)
        }
        return Data(auth)
      }
    }
  }

  /**
   * This composes with autoPersistQueries false and withQueryDocument true, so the full query text
   * is sent along with the variables.
   */
  override fun composeRequestBody(): ByteString = com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * This uses the default scalar adapters, under which a custom scalar like TOKEN must map to a
   * type the defaults can read as String.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): com.apollographql.apollo.api.Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The bytes are copied into an okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  companion object {
    const val OPERATION_ID: String =
        "b2567bcfa71525368c736540c95ee5a21ce204b9c53637e4446380148818b448"

    // Minifying collapses the multi-line text before it is sent. The $token and $authorizationCode
    // declarations here are what the variables map keys refer to.
    private val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("mutation FacebookRegister(\$token: String!, \$authorizationCode: AuthorizationCodeEnum) {\n"
        + "  auth {\n"
        + "    __typename\n"
        + "    registerViaFacebook(token: \$token, authorizationCode: \$authorizationCode) {\n"
        + "      __typename\n"
        + "      ... on OauthToken {\n"
        + "        token\n"
        + "      }\n"
        + "      ... on OauthException {\n"
        + "        code\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}")

    private val OPERATION_NAME: OperationName = object : OperationName {
      // The plain operation name, matching the name declared inside QUERY_DOCUMENT.
      override fun name(): String = "FacebookRegister"
    }
  }
}
