/*
 * Shows results from several searchable modules in one list, each module's hits under a category
 * row. search flattens them into Row objects. The inner adapter gives each module class its own
 * view type and lets the module that produced a row create, bind and handle clicks for it. A click
 * the module does not take goes to the block set with setOnResultPicked.
 */
package com.dalvetia.im.kit.conversation.forward

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.dalvetia.im.kit.R
import com.dalvetia.im.kit.search.SearchableModule

/**
 * Search results of the pick screen, grouped by module. A tapped result goes to its module's
 * listener; a module without one hands it to the result-picked block instead.
 */
class ForwardSearchFragment : Fragment() {

    /**
     * Null until set; until then a result its module does not take is dropped on click.
     */
    private var onResultPicked: ((Any?) -> Unit)? = null

    private val resultAdapter = ResultAdapter()

    fun setOnResultPicked(block: (Any?) -> Unit) {
        onResultPicked = block
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pick_list, container, false)
        view.findViewById<RecyclerView>(R.id.pick_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = resultAdapter
        }
        return view
    }

    /**
     * Lists each module's results for the keyword under the module's category; modules with no
     * result are left out, and an empty keyword clears the list.
     */
    fun search(keyword: String, modules: List<SearchableModule<*, *>>) {
        val rows = mutableListOf<Row>()
        if (keyword.isNotEmpty()) {
            // Modules keep the given order, each category row directly followed by its results.
            // For example, two hits in module A and none in B give three rows: A's category, then
            // A's two results.
            for (module in modules) {
                val results = module.search(keyword)
                if (results.isNotEmpty()) {
                    rows.add(Row(module, null, true))
                    results.mapTo(rows) { Row(module, it, false) }
                }
            }
        }
        resultAdapter.setRows(rows)
    }

    private class Row(val module: SearchableModule<*, *>, val result: Any?, val isCategory: Boolean)

    private inner class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var rows: List<Row> = emptyList()

        /** One view type per module class (0 is a category row), kept across searches. */
        private val viewTypes = mutableMapOf<Class<*>, Int>()

        private val modulesByType = mutableMapOf<Int, SearchableModule<*, *>>()

        @SuppressLint("NotifyDataSetChanged")
        fun setRows(rows: List<Row>) {
            this.rows = rows
            // A module class seen for the first time gets size + 1, so types count up from 1 and 0
            // stays free for category rows. Modules A then B get 1 and 2 and keep them on later
            // searches. modulesByType holds the latest module instance for each type, which
            // onCreateViewHolder uses.
            rows.forEach { modulesByType[viewTypes.getOrPut(it.module.javaClass) { viewTypes.size + 1 }] = it.module }
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        override fun getItemViewType(position: Int): Int {
            val row = rows[position]
            // getValue finds an entry because setRows registered every row's module class before
            // notifying.
            return if (row.isCategory) 0 else viewTypes.getValue(row.module.javaClass)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 0) {
                return QuickViewHolder(R.layout.item_search_category, parent)
            }
            // The module that owns the view type creates the holder, so each module class draws
            // its own results.
            return modulesByType.getValue(viewType).onCreateViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            if (row.isCategory) {
                (holder as QuickViewHolder).setText(R.id.tv_category, row.module.category())
                return
            }
            row.module.bindResult(holder, row.result)
            // The listener is set again on every bind, so a recycled holder acts on the row it
            // currently shows.
            holder.itemView.setOnClickListener {
                // A true return means the module handled the tap itself and the block is skipped.
                if (!row.module.onResultClick(this@ForwardSearchFragment, holder, row.result)) {
                    onResultPicked?.invoke(row.result)
                }
            }
        }
    }
}
