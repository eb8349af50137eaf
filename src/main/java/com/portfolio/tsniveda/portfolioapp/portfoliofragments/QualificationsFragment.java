/*
 * Shows qualifications as an expandable list of three sections, each with a header, an icon and
 * one paragraph of text. prepareQualificationData fills three parallel lists whose indexes line
 * up. onCreateView passes these lists to ExpandableListAdapter and attaches the adapter to the
 * list view. The data is rebuilt from constants each time the view is created.
 */
package com.portfolio.tsniveda.portfolioapp.portfoliofragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.portfolio.tsniveda.portfolioapp.R;
import com.portfolio.tsniveda.portfolioapp.portfolioadapters.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

public class QualificationsFragment extends Fragment {

    private ExpandableListAdapter listAdapter;
    private ExpandableListView expListView;
    /**
     * Group titles. Index i here matches index i in resImageIDs and listData.
     */
    private List<String> listDataHeader;
    /**
     * Icon resource for each group, in the same order as the headers.
     */
    private List<Integer> resImageIDs;
    /**
     * Children for each group. Each inner list here holds a single text entry.
     */
    private List<List<String>> listData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_qualifications, container, false);

        // get the listview
        expListView = (ExpandableListView) view.findViewById(R.id.lv_qualifications);

        // preparing list data
        prepareQualificationData();

        // Receives the three lists filled above, whose shared order pairs each header with its
        // icon and its children.
        listAdapter = new ExpandableListAdapter(getContext(), listDataHeader, resImageIDs, listData);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        return view;
    }

    private void prepareQualificationData() {
        // New lists are created on every call, so recreating the view does not append duplicate
        // sections.
        listDataHeader = new ArrayList<String>();
        listData = new ArrayList<List<String>>();
        resImageIDs = new ArrayList<Integer>();

        // Adding education
        List<String> list_education = new ArrayList<String>();
        // Adding at index 0 of an empty list is the same as a plain add. Each child list holds one
        // paragraph.
        list_education.add(0,
                "After completing high school from PS Senior Secondary School, Chennai, India, I went on to pursue Bachelor of Technology in Computer Science and Engineering from Amrita University, Coimbatore, India." +
                        " I completed my UG course in May 2014 with a CGPA of 8.94/10. As part of my UG curriculum, I have had hands-on experience on multiple programming languages and technologies, " +
                        "ranging from C/C++, Python to frameworks like .NET and web and database technologies like HTML/CSS, PHP/MySQL etc.");

        //Adding work experience
        List<String> list_workexp = new ArrayList<String>();
        // The concatenated literals are joined at compile time into a single string.
        list_workexp.add(0,
                "During my final semester of College, in January 2014, I got selected as Graduate Technical Intern at Trimble Technologies India Pvt. Ltd., Chennai. " +
                        "As an intern, I was put to test on multiple projects to test my expertise and identify my strong areas. After an internship period of 6 months," +
                        "on June 2014, I was converted to a full-time employee of Trimble. Android was identified as my strong suit and I went on to be a part of multiple " +
                        "Android projects in the period I worked there, till December 2015." +
                        "During my stint there, I have worked with multiple features of the Android API such as Maps, GPS positioning, Calls/SMS, backend integration with" +
                        " PHP/MySQL, PaymentGateway/PayPal, Sensors(Accelerometer, Gyroscope etc), Bluetooth, Phone camera/Image processing, Integration with native C/C++ APIs and much more ");

        //Adding certifications
        List<String> list_certifications = new ArrayList<String>();
        list_certifications.add(0, "Microsoft Certified Professional in .NET fundamentals");

        // Adding header data
        listDataHeader.add(0, "Education");
        // The explicit indexes must stay in step across all three lists: 0 is education, 1 is work
        // experience and 2 is certifications.
        listDataHeader.add(1, "Work Experience");
        listDataHeader.add(2, "Certifications");

        // Adding child data
        listData.add(0, list_education);
        // Each child list is stored under the same index as its header.
        listData.add(1, list_workexp);
        listData.add(2, list_certifications);

        // Adding icon resource IDs
        resImageIDs.add(0, R.mipmap.ic_education);
        resImageIDs.add(1, R.mipmap.ic_work_exp);
        // The icon for the certifications group, matching header index 2.
        resImageIDs.add(2, R.mipmap.ic_certifications);
    }
}
