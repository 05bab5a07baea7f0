/*
 * Defines the Apollo GraphQL mutation that sends a Google token to auth.registerViaGoogle and
 * turns the JSON reply into nested data classes. Apollo builds the request from queryDocument,
 * name and the token variable. It parses the reply through SimpleOperationResponseParser, which
 * calls responseFieldMapper, so control runs Data.parse, then Auth.parse, then
 * RegisterViaGoogle.parse, then one of the two fragment parsers. Each class keeps a FIELDS array
 * shared by its parse and toMarshaller, so a field's index must mean the same thing in both.
 */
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
import pl.lanvovio.dietandtraining.model.CustomType as ScalarType

/**
 * The token is the only input, and it feeds both valueMap and the marshaller below. Because this
 * is a data class, two instances with the same token are equal.
 */
data class GoogleRegisterMutation(val token: String) :
    Mutation<GoogleRegisterMutation.Data, GoogleRegisterMutation.Data, Operation.Variables> {
  
  override fun operationId(): String {
    return OPERATION_ID
  }
  
  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }
  
  override fun name(): OperationName {
    return OPERATION_NAME
  }
  
  /**
   * The default form passes false and true for the two Boolean flags, so the request carries the
   * full query document and does not use a persisted-query lookup.
   */
  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }
  
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }
  
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }
  
  /**
   * Every other parse overload ends up here, so a change to parsing only has to be made in this
   * one place.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }
  
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Wraps the ByteString in an okio Buffer so it can go through the BufferedSource overload.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }
  
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }
  
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }
  
  override fun variables(): Operation.Variables = variables
  
  /**
   * DataFieldMapper adapts the Data.parse lambda into the ResponseFieldMapper type that Apollo
   * asks for.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataFieldMapper { Data.parse(it) }
  
  /**
   * Data is both the raw and the wrapped result type, so it is passed on unchanged.
   */
  override fun wrapData(data: Data?): Data? = data
  
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // A new map is built on each call, so callers cannot change stored state through it.
      val result = mutableMapOf<String, Any?>()
      result["token"] = token
      return result
    }
    
    // The key "token" must match the $token variable declared in QUERY_DOCUMENT, or the server
    // will not bind the value.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("token", this@GoogleRegisterMutation.token)
    }
  }
  
  companion object {
    const val OPERATION_ID: String =
        "b2752bd6727afdce9657eea797afea49fe1a012ae88a4e392f799790305498d5"
    
    /**
     * ${'$'} produces a literal dollar sign, because a bare $ would start a Kotlin string
     * template. trimMargin removes the leading '|' margins before minify compacts the whitespace.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation GoogleRegister(${'$'}token: String!) {
        |  auth {
        |    __typename
        |    registerViaGoogle(token: ${'$'}token) {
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
     * This must stay the same as the name after "mutation" in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GoogleRegister"
      
    }
  }
  
  data class Data(
    val auth: Auth?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], auth?.toMarshaller())
    }
    
    companion object {
      /**
       * The arguments are the response name, the field name, no arguments and optional = true,
       * which matches the nullable auth property.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("auth", "auth", null, true, null)
      )
      
      fun parse(reader: ResponseReader): Data = reader.run {
        // readObject gives null when auth is null in the reply, and only calls Auth.parse when an
        // object is present.
        val auth = readObject<Auth>(FIELDS[0]) { reader -> Auth.parse(reader) }
        
        return@run Data(auth)
      }
    }
  }
  
  data class Auth(
    val __typename: String,
    val registerViaGoogle: RegisterViaGoogle?
  ) {
    fun toMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeObject(FIELDS[1], registerViaGoogle?.toMarshaller())
    }
    
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("registerViaGoogle", "registerViaGoogle", mapOf("token" to mapOf(
              "kind" to "Variable",
              "variableName" to "token"
          )), true, null)
      )
      
      fun parse(reader: ResponseReader): Auth = reader.run {
        // __typename is declared non-optional, so a missing value throws NullPointerException here
        // instead of building a partial Auth.
        val __typename = readString(FIELDS[0])!!
        val registerViaGoogle = readObject<RegisterViaGoogle>(FIELDS[1]) { reader ->
          RegisterViaGoogle.parse(reader)
        }
        
        return@run Auth(__typename,
            registerViaGoogle)
      }
    }
  }
  
  data class RegisterViaGoogle(
    val __typename: String,
    val asOauthToken: AsOauthToken?,
    val asOauthException: AsOauthException?
  ) {
    fun toMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeFragment(asOauthToken?.toMarshaller())
      writer.writeFragment(asOauthException?.toMarshaller())
    }
    
    companion object {
      // Inline fragments are picked by the __typename of the response object
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
              "OauthToken"
          )))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
              "OauthException"
          ))))
      )
      
      fun parse(reader: ResponseReader): RegisterViaGoogle = reader.run {
        val __typename = readString(FIELDS[0])!!
        // readFragment only returns a value when the response __typename satisfies the type
        // condition. Since OauthToken and OauthException are different types, at most one of these
        // two is non-null, and both are null for any other type.
        val asOauthToken = readFragment<AsOauthToken>(FIELDS[1]) { reader -> AsOauthToken.parse(reader) }
        val asOauthException = readFragment<AsOauthException>(FIELDS[2]) { reader ->
          AsOauthException.parse(reader)
        }
        
        return@run RegisterViaGoogle(__typename,
            asOauthToken,
            asOauthException)
      }
    }
  }
  
  data class AsOauthToken(
    val __typename: String,
    val token: String?
  ) {
    fun toMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The cast is needed because FIELDS has the type Array<ResponseField>. It succeeds because
      // FIELDS[1] was built by forCustomType.
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, token)
    }
    
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("token", "token", null, true, ScalarType.TOKEN, null)
      )
      
      fun parse(reader: ResponseReader): AsOauthToken = reader.run {
        val __typename = readString(FIELDS[0])!!
        // The String conversion comes from the ScalarTypeAdapters registered for ScalarType.TOKEN,
        // which were passed into parse.
        val token = readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)
        
        return@run AsOauthToken(__typename,
            token)
      }
    }
  }
  
  data class AsOauthException(
    val __typename: String,
    val code: Int?
  ) {
    fun toMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeInt(FIELDS[1], code)
    }
    
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("code", "code", null, true, null)
      )
      
      fun parse(reader: ResponseReader): AsOauthException = reader.run {
        val __typename = readString(FIELDS[0])!!
        // code is optional in FIELDS, so an absent value becomes a null Int rather than an error.
        val code = readInt(FIELDS[1])
        
        return@run AsOauthException(__typename,
            code)
      }
    }
  }
}
