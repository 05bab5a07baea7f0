/*
 * Maps a GraphQL product-variant selection to Kotlin data classes and back through Apollo's reader
 * and marshaller interfaces. Reading starts at ProductVariantParser.read and descends through
 * SaleProduct, then its optional Category and required Price, and finally Regular, with each
 * nested parser called from a readObject callback. Writing mirrors that path: each marshaller
 * writes its own fields and hands a child marshaller to writeObject. Every type keeps a private
 * FIELDS array whose index order both directions follow, so array entries, constructor arguments
 * and writer calls must stay aligned.
 */
package pl.lanvovio.dietandtraining.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Top-level fragment value: saleProduct is a required nested object, and every scalar except
 * __typename may be null.
 */
data class ProductVariant(
    val __typename: String,
    val id: Int?,
    val name: String?,
    val variantName: String?,
    val purchaseId: String?,
    val shortPromo: String?,
    val saleProduct: SaleProduct
) {
    /**
     * Writes the scalars first and then delegates saleProduct to its own marshaller, so the output
     * nests the same way the parser reads it.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(ProductVariant.FIELDS[0], this@ProductVariant.__typename)
            writer.writeInt(ProductVariant.FIELDS[1], this@ProductVariant.id)
            writer.writeString(ProductVariant.FIELDS[2], this@ProductVariant.name)
            writer.writeString(ProductVariant.FIELDS[3], this@ProductVariant.variantName)
            writer.writeString(ProductVariant.FIELDS[4], this@ProductVariant.purchaseId)
            writer.writeString(ProductVariant.FIELDS[5], this@ProductVariant.shortPromo)
            writer.writeObject(ProductVariant.FIELDS[6], this@ProductVariant.saleProduct.marshaller())
        }
    }

    /**
     * Leaf of the tree, holding the regular price amount and its currency, both optional; it has
     * no nested objects, so its marshaller and parser touch only scalars.
     */
    data class Regular(
        val __typename: String,
        val amount: Double?,
        val currency: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(Regular.FIELDS[0], this@Regular.__typename)
                writer.writeDouble(Regular.FIELDS[1], this@Regular.amount)
                writer.writeString(Regular.FIELDS[2], this@Regular.currency)
            }
        }


        companion object RegularParser {
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forDouble("amount", "amount", null, true, null),
                    ResponseField.forString("currency", "currency", null, true, null))

            /**
             * Reads positionally through FIELDS; a missing __typename fails the !! with a
             * NullPointerException, whereas a missing amount or currency simply becomes null.
             */
            fun read(reader: ResponseReader): Regular =
                    Regular(reader.readString(FIELDS[0])!!, reader.readDouble(FIELDS[1]), reader.readString(FIELDS[2]))
        }
    }

    /**
     * Product details under a variant: duration and trialDuration are non-null Ints and price is
     * required, while category may be null.
     */
    data class SaleProduct(
        val __typename: String,
        val type: String?,
        val productCardTitle: String?,
        val lengthLabel: String?,
        val duration: Int,
        val trialDuration: Int,
        val isBestseller: Boolean?,
        val isSubscription: Boolean?,
        val shortDescription: String?,
        val longDescription: String?,
        val category: ProductVariant.Category?,
        val price: ProductVariant.Price
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(ProductVariant.SaleProduct.FIELDS[0], this@SaleProduct.__typename)
                writer.writeString(ProductVariant.SaleProduct.FIELDS[1], this@SaleProduct.type)
                writer.writeString(ProductVariant.SaleProduct.FIELDS[2], this@SaleProduct.productCardTitle)
                writer.writeString(ProductVariant.SaleProduct.FIELDS[3], this@SaleProduct.lengthLabel)
                writer.writeInt(ProductVariant.SaleProduct.FIELDS[4], this@SaleProduct.duration)
                writer.writeInt(ProductVariant.SaleProduct.FIELDS[5], this@SaleProduct.trialDuration)
                writer.writeBoolean(ProductVariant.SaleProduct.FIELDS[6], this@SaleProduct.isBestseller)
                writer.writeBoolean(ProductVariant.SaleProduct.FIELDS[7], this@SaleProduct.isSubscription)
                writer.writeString(ProductVariant.SaleProduct.FIELDS[8], this@SaleProduct.shortDescription)
                writer.writeString(ProductVariant.SaleProduct.FIELDS[9], this@SaleProduct.longDescription)
                // A null category passes null to writeObject instead of a marshaller, which
                // matches the optional flag on FIELDS[10].
                writer.writeObject(ProductVariant.SaleProduct.FIELDS[10], this@SaleProduct.category?.marshaller())
                writer.writeObject(ProductVariant.SaleProduct.FIELDS[11], this@SaleProduct.price.marshaller())
            }
        }


        companion object SaleProductParser {
            /**
             * The fourth argument of each ResponseField is its optional flag, and the entries
             * marked false here are exactly the ones read with !! below, so flipping a flag also
             * means changing the matching property type and read call.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("type", "type", null, true, null),
                    ResponseField.forString("productCardTitle", "productCardTitle", null, true, null),
                    ResponseField.forString("lengthLabel", "lengthLabel", null, true, null),
                    ResponseField.forInt("duration", "duration", null, false, null),
                    ResponseField.forInt("trialDuration", "trialDuration", null, false, null),
                    ResponseField.forBoolean("isBestseller", "isBestseller", null, true, null),
                    ResponseField.forBoolean("isSubscription", "isSubscription", null, true, null),
                    ResponseField.forString("shortDescription", "shortDescription", null, true, null),
                    ResponseField.forString("longDescription", "longDescription", null, true, null),
                    ResponseField.forObject("category", "category", null, true, null),
                    ResponseField.forObject("price", "price", null, false, null))

            /**
             * Arguments are evaluated in FIELDS order; for example, a response with a null
             * duration fails at the second !! before category or price are read, while a missing
             * category just yields null.
             */
            fun read(reader: ResponseReader): SaleProduct =
                    SaleProduct(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1]), reader.readString(FIELDS[2]),
                            reader.readString(FIELDS[3]), reader.readInt(FIELDS[4])!!, reader.readInt(FIELDS[5])!!,
                            reader.readBoolean(FIELDS[6]), reader.readBoolean(FIELDS[7]), reader.readString(FIELDS[8]),
                            reader.readString(FIELDS[9]), reader.readObject(FIELDS[10]) { ProductVariant.Category.CategoryParser.read(it) },
                            reader.readObject(FIELDS[11]) { ProductVariant.Price.PriceParser.read(it) }!!)
        }
    }

    /**
     * The name is required even though the category itself is optional in SaleProduct, so a
     * category that is present but has no name fails in read.
     */
    data class Category(
        val __typename: String,
        val name: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(ProductVariant.Category.FIELDS[0], this@Category.__typename)
                writer.writeString(ProductVariant.Category.FIELDS[1], this@Category.name)
            }
        }

        companion object CategoryParser {
            /**
             * Both entries are non-optional, so read asserts each of them with !!.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("name", "name", null, false, null))

            fun read(reader: ResponseReader): Category =
                    Category(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1])!!)
        }
    }

    /**
     * Wraps the regular price; regular is required, so a Price always carries a Regular even when
     * that Regular's amount and currency are null.
     */
    data class Price(
        val __typename: String,
        val regular: ProductVariant.Regular
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(ProductVariant.Price.FIELDS[0], this@Price.__typename)
                writer.writeObject(ProductVariant.Price.FIELDS[1], this@Price.regular.marshaller())
            }
        }

        companion object PriceParser {
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("regular", "regular", null, false, null))

            /**
             * Delegates the regular object to RegularParser inside readObject and asserts the
             * result non-null, matching the false optional flag on FIELDS[1].
             */
            fun read(reader: ResponseReader): Price =
                    Price(reader.readString(FIELDS[0])!!,
                            reader.readObject(FIELDS[1]) { ProductVariant.Regular.RegularParser.read(it) }!!)
        }
    }

    /**
     * Entry point for parsing the fragment; mapper returns this same companion, so
     * ProductVariant.mapper and ProductVariantParser refer to one object.
     */
    companion object ProductVariantParser {
        val mapper: ProductVariantParser get() = this

        private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("variantName", "variantName", null, true, null),
                ResponseField.forString("purchaseId", "purchaseId", null, true, null),
                ResponseField.forString("shortPromo", "shortPromo", null, true, null),
                ResponseField.forObject("saleProduct", "saleProduct", null, false, null))

        /**
         * Reads each field into a local in FIELDS order before constructing, so the nested
         * saleProduct is parsed last; a null __typename or saleProduct throws a
         * NullPointerException from !!.
         */
        fun read(reader: ResponseReader): ProductVariant {
            val typename = reader.readString(FIELDS[0])!!
            val id = reader.readInt(FIELDS[1])
            val name = reader.readString(FIELDS[2])
            val variantName = reader.readString(FIELDS[3])
            val purchaseId = reader.readString(FIELDS[4])
            val shortPromo = reader.readString(FIELDS[5])
            val saleProduct = reader.readObject(FIELDS[6]) { ProductVariant.SaleProduct.SaleProductParser.read(it) }!!
            return ProductVariant(
                    typename,
                    id,
                    name,
                    variantName,
                    purchaseId,
                    shortPromo,
                    saleProduct
            )
        }
    }
}
