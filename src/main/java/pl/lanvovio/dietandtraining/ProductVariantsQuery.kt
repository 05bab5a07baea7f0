/*
 * Defines one GraphQL query that fetches the sale's product variants twice, under the aliases tags
 * and exitTags, and turns the JSON response into typed objects. Both lists are filtered by the
 * shared promoCode, but each uses its own tag value. The caller builds the query with optional
 * inputs, and the Apollo runtime asks it for the minified document, the variables and a request
 * body. It then hands the response to parse, which drives responseFieldMapper. Reading goes from
 * ProductVariantsData to Sale and then to each Tag or ExitTag item, which reads its __typename and
 * then the ProductVariant fragment from the same object; each marshaller writes those fields back
 * in the same order.
 */
package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import pl.lanvovio.dietandtraining.fragment.ProductVariant
import kotlin.jvm.Transient

/**
 * Each input defaults to absent, so a query built with no arguments sends an empty variables map.
 */
class ProductVariantsQuery(
    val promoCode: Input<String> = Input.absent(),
    val tag: Input<String> = Input.absent(),
    val exitTag: Input<String> = Input.absent()
) : Query<ProductVariantsQuery.ProductVariantsData, ProductVariantsQuery.ProductVariantsData, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Delegates to the library composer; the two shorter overloads below fix autoPersist to false
     * and withQueryDocument to true, so they always embed the full document text.
     */
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<ProductVariantsData> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so that every parse overload ends in the BufferedSource
     * form, which hands this operation to SimpleOperationResponseParser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ProductVariantsData> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<ProductVariantsData> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<ProductVariantsData> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Data and the wrapped result are the same type here, so the parsed value passes through
     * unchanged, null included.
     */
    override fun wrapData(data: ProductVariantsData?): ProductVariantsData? = data

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Only defined inputs are written, so an absent input is left out of the JSON
                // variables entirely rather than being sent as null.
                if (promoCode.defined) {
                    writer.writeString("promoCode", promoCode.value)
                }
                if (tag.defined) {
                    writer.writeString("tag", tag.value)
                }
                if (exitTag.defined) {
                    writer.writeString("exitTag", exitTag.value)
                }
            }
        }

        // Mirrors the marshaller: with promoCode = Input.optional("X") and the other two inputs
        // absent the map is {promoCode=X}, and with all three absent it is empty.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            if (promoCode.defined) {
                result["promoCode"] = promoCode.value
            }
            if (tag.defined) {
                result["tag"] = tag.value
            }
            if (exitTag.defined) {
                result["exitTag"] = exitTag.value
            }
            return result
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * The runtime calls this with a reader over the response data object; DataFieldMapper adapts
     * the lambda into the mapper interface.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<ProductVariantsData> = DataFieldMapper { ProductVariantsData.mapper.read(it) }

    /**
     * Root result; sale is declared nullable, so a response without a sale object gives sale =
     * null rather than an error.
     */
    data class ProductVariantsData constructor(
        val sale: Sale?
    ) : Operation.Data {
        /**
         * Writes sale under the same field definition the mapper reads, or null when there is no
         * sale.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer -> 
            writer.writeObject(fields[0], sale?.marshaller())
        }

        override fun toString(): String = "Data(sale=$sale)"

        companion object {
            private val fields = arrayOf(
                ResponseField.forObject("sale", "sale", null, true, null)
            )

            internal val mapper = ProductVariantsDataMapper()
        }

        class ProductVariantsDataMapper internal constructor() {
            fun read(reader: ResponseReader): ProductVariantsData {
                // SaleReader hands the nested reader to Sale.mapper; a null or missing sale
                // becomes a null property.
                val sale = reader.readObject(fields[0], SaleReader)
                return ProductVariantsData(
                    sale = sale
                )
            }
        }
    }

    /**
     * tags and exitTags are two aliases of the same productVariants field, so the field
     * definitions below use the alias as the response name and productVariants as the field name.
     */
    data class Sale constructor(
        val __typename: String,
        val tags: List<Tag>?,
        val exitTags: List<ExitTag>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer -> 
            writer.writeString(fields[0], __typename)
            // Lists are written in the same order the mapper reads them, and TagListWriter and
            // ExitTagListWriter write no items for a null list.
            writer.writeList(fields[1], tags, TagListWriter)
            writer.writeList(fields[2], exitTags, ExitTagListWriter)
        }

        companion object {
            /**
             * The argument maps refer to query variables by name. tags binds tag to $tag, while
             * exitTags binds tag to $exitTag, and both share $promoCode. This is what lets one
             * request return two differently tagged variant lists.
             */
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("tags", "productVariants", mapOf<String, Any>("promoCode" to mapOf<String, Any>("kind" to "Variable", "variableName" to "promoCode"), "tag" to mapOf<String, Any>("kind" to "Variable", "variableName" to "tag")), true, null),
                ResponseField.forList("exitTags", "productVariants", mapOf<String, Any>("promoCode" to mapOf<String, Any>("kind" to "Variable", "variableName" to "promoCode"), "tag" to mapOf<String, Any>("kind" to "Variable", "variableName" to "exitTag")), true, null)
            )

            internal val mapper = SaleMapper()
        }

        class SaleMapper internal constructor() {
            fun read(reader: ResponseReader): Sale {
                // __typename is required, so a missing value fails here through the !! assertion.
                val typename = reader.readString(fields[0])!!
                // A null list stays null, but each item is asserted non-null, so a single null
                // element in either list makes the whole parse throw.
                val tags = reader.readList(fields[1], TagListReader)?.map { it!! }
                val exitTags = reader.readList(fields[2], ExitTagListReader)?.map { it!! }
                return Sale(
                    __typename = typename,
                    tags = tags,
                    exitTags = exitTags
                )
            }
        }
    }

    /**
     * One variant under the tags alias; all of its data lives in the ProductVariant fragment,
     * which is read from the same JSON object as __typename.
     */
    data class Tag constructor(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer -> 
            writer.writeString(fields[0], __typename)
            // The fragment's marshaller writes its fields into the same writer, so a tag comes out
            // as one flat object rather than a nested one.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            internal val mapper = Mapper()
        }

        data class Fragments constructor(
            val productVariant: ProductVariant
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer -> 
                writer.writeFragment(productVariant.marshaller())
            }

            companion object {
                private val fields = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                internal val mapper = FragmentsMapper()
            }

            class FragmentsMapper internal constructor() {
                fun read(reader: ResponseReader): Fragments {
                    // The fragment is keyed on __typename and the result is asserted non-null, so
                    // a null fragment read throws here.
                    val productVariant = reader.readFragment<ProductVariant>(fields[0], TagFragmentsReader)!!
                    return Fragments(
                        productVariant = productVariant
                    )
                }
            }
        }

        class Mapper internal constructor() {
            fun read(reader: ResponseReader): Tag {
                val typename = reader.readString(fields[0])!!
                // Must come after __typename and use the same reader, because the fragment's
                // fields sit beside __typename in one object.
                val fragments = Tag.Fragments.mapper.read(reader)
                return Tag(
                    __typename = typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * Same layout as Tag, but for the exitTags alias; it has its own fragments class, mapper and
     * readers, so the two lists keep separate types.
     */
    data class ExitTag constructor(
        val __typename: String,
        val fragments: ExitTagFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer -> 
            writer.writeString(fields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            internal val mapper = Mapper()
        }

        data class ExitTagFragments constructor(
            val productVariant: ProductVariant
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer -> 
                writer.writeFragment(productVariant.marshaller())
            }

            /**
             * Prints as Fragments(...), the same text as the data-class toString of Tag.Fragments,
             * so the two look alike in logs.
             */
            override fun toString(): String = "Fragments(productVariant=$productVariant)"

            companion object {
                private val fields = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                internal val mapper = ExitTagFragmentsMapper()
            }

            class ExitTagFragmentsMapper internal constructor() {
                fun read(reader: ResponseReader): ExitTagFragments {
                    // Same as the tags path: the fragment is read through ExitTagFragmentsReader
                    // and asserted non-null.
                    val productVariant = reader.readFragment<ProductVariant>(fields[0], ExitTagFragmentsReader)!!
                    return ExitTagFragments(
                        productVariant = productVariant
                    )
                }
            }
        }

        class Mapper internal constructor() {
            fun read(reader: ResponseReader): ExitTag {
                val typename = reader.readString(fields[0])!!
                val fragments = ExitTag.ExitTagFragments.mapper.read(reader)
                return ExitTag(
                    __typename = typename,
                    fragments = fragments
                )
            }
        }
    }

    companion object {
        val OPERATION_ID: String = "624d065baaaeb62ca7c2a8befa82e5fa67d29eaf07ec88d599e94eb7853da1bd"

        /**
         * Minified once when the companion is initialized, with the fragment text appended so the
         * document stands on its own. The selections here must stay in step with the field arrays
         * and mappers above, which read only the fields they declare.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
              "query ProductVariantsQuery(\$promoCode: String, \$tag: String, \$exitTag: String) {\n" +
              "  sale {\n" +
              "    __typename\n" +
              "    tags: productVariants(promoCode: \$promoCode, tag: \$tag) {\n" +
              "      __typename\n" +
              "      ...ProductVariant\n" +
              "    }\n" +
              "    exitTags: productVariants(promoCode: \$promoCode, tag: \$exitTag) {\n" +
              "      __typename\n" +
              "      ...ProductVariant\n" +
              "    }\n" +
              "  }\n" +
              "}"
            + "\n"
            + "fragment ProductVariant on SaleProductVariant {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  variantName\n"
            + "  purchaseId\n"
            + "  shortPromo\n"
            + "  saleProduct {\n"
            + "    __typename\n"
            + "    type\n"
            + "    productCardTitle\n"
            + "    lengthLabel\n"
            + "    duration\n"
            + "    trialDuration\n"
            + "    isBestseller\n"
            + "    isSubscription\n"
            + "    shortDescription\n"
            + "    longDescription\n"
            + "    category {\n"
            + "      __typename\n"
            + "      name\n"
            + "    }\n"
            + "    price {\n"
            + "      __typename\n"
            + "      regular {\n"
            + "        __typename\n"
            + "        amount\n"
            + "        currency\n"
            + "      }\n"
            + "    }\n"
            + "  }\n"
            + "}")

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ProductVariantsQuery"
        }
    }

    /**
     * Equality depends only on the three inputs, so two instances built with the same inputs are
     * interchangeable as keys.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProductVariantsQuery) return false
        return promoCode == other.promoCode &&
                tag == other.tag &&
                exitTag == other.exitTag
    }

    override fun hashCode(): Int {
        // Folds the three input hashes with factor 31: if they hash to 1, 2 and 3, h becomes 1,
        // then 1*31+2 = 33, then 33*31+3 = 1026.
        var h = promoCode.hashCode()
        h = h * 31 + tag.hashCode()
        h = h * 31 + exitTag.hashCode()
        return h
    }

    override fun toString(): String {
        return "ProductVariantsQuery(promoCode=$promoCode, tag=$tag, exitTag=$exitTag)"
    }
}
