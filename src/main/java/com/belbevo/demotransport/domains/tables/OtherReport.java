package com.belbevo.demotransport.domains.tables;

/**
 * Online reports answer (OtherService.getOnlineReports); no screen here reads its content yet.
 */
public class OtherReport {
}
