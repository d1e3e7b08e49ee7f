/*
 * Adds ITR constants to the shared ConstantesGlobais. They cover storage paths, display labels,
 * message templates, validation regular expressions, HTML fragments and exemption reason texts.
 * Several values are read from FabricaUtilitarios properties once, when this class initializes. A
 * property changed after that point has no effect on these constants.
 */
package serpro.ppgd.itr;

import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public class ConstantesGlobaisITR extends ConstantesGlobais
{
    /**
     * Read from UtilitariosArquivo once, during static initialization, and fixed from then on.
     */
    public static final String PATH_TRANSMITIDAS       = UtilitariosArquivo.getPathTransmitidas();
    public static final String PATH_GRAVADAS           = UtilitariosArquivo.getPathGravadas();
    /**
     * IdentificadorDeclaracao.getPathArquivo creates each declaration's folder under this
     * directory.
     */
    public static final String PATH_DADOS              = ITRUtil.DIR_DADOS; // após a leitura do INI por ITRUtil
    
    /**
     * Display text that goes with the HOUVE_MODIFICACAO_DADOS and NAO_HOUVE_MODIFICACAO_DADOS
     * codes below.
     */
    public static final String LABEL_HOUVE_MODIFICACAO_DADOS = "Sim";
    public static final String LABEL_NAO_HOUVE_MODIFICACAO_DADOS = "Não";

    // TAGS do XML de comunicação
    public static final String HOUVE_MODIFICACAO_DADOS      = "1";
    /**
     * The no-change code is 3, not 2. Code that checks these values should compare against the
     * constants and not assume a sequence.
     */
    public static final String NAO_HOUVE_MODIFICACAO_DADOS  = "3";
    /**
     * Boolean.valueOf returns true only for the text "true", in any case. A missing alteracaoDados
     * property therefore gives false.
     */
    public static final boolean ALTERACAO_DADOS = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("alteracaoDados"));

    /**
     * Display labels for the declaration's sections, one constant per node.
     */
    public static final String LABEL_NODO_IMOVEL="Imóvel";
    public static final String LABEL_NODO_CONTRIBUINTE="Contribuinte";
    public static final String LABEL_NODO_DEMAIS_CONDOMINOS="Demais Condôminos";
    public static final String LABEL_NODO_AQUISICAO_ALIENCACAO="Aquisição/Alienação";
    public static final String LABEL_NODO_AQUISICAO_TOTAL="Aquisição Total";
    public static final String LABEL_NODO_AQUISICAO_PARCIAL="Aquisição Parcial";
    public static final String LABEL_NODO_ALIENACAO_PARCIAL="Alienação Parcial";
    public static final String LABEL_NODO_DESAPROPRIACAO="Desapropriação ou Alienação para Entidades Imunes do ITR";
    public static final String LABEL_NODO_UTILIZACAO_IMOVEL="Utilização do Imóvel";
    public static final String LABEL_NODO_AREA_NAO_UTILIZADA="Área Não Utilizada";
    public static final String LABEL_NODO_CALCULO_IMPOSTO="Cálculo do Imposto";
    public static final String LABEL_NODO_ATIVIDADE_PECUARIA="Atividade Pecuária";
    public static final String LABEL_NODO_ATIVIDADE_EXTRATIVA="Atividade Extrativa";

    /**
     * Both transmission messages contain the literal token #NUMNIRF. MSG_TRANSMISSAO_OK breaks its
     * text with newline characters, while MSG_MULTA is a single paragraph.
     */
    public static final String MSG_TRANSMISSAO_OK              = "Esta declaração CIB #NUMNIRF foi transmitida com sucesso.\n" +
        													     "O Recibo de Entrega está disponível junto com a declaração transmitida.\n" +
																 "Imprima o Recibo de Entrega, acionando a opção Imprimir Recibo no programa gerador da declaração."; 
    public static final String MSG_MULTA                       = "Esta declaração CIB #NUMNIRF foi transmitida com sucesso. " +
																 "No entanto, foi entregue fora do prazo e ensejou aplicação de multa. " +
																 "Imprima o Recibo de Entrega e a Notificação de Lançamento, acionando a opção Imprimir Recibo no programa gerador da declaração."; 

    public static final String TITULO_DIALOG_TRANSMISSAO       = "Transmitir via Internet - Declarações Gravadas para Entrega à RFB";
    
    /**
     * These key strings are identical to their own constant names.
     */
    public static final String FLAG_EXIBE_QUADROS     = "FLAG_EXIBE_QUADROS";
    public static final String FLAG_DESATIVAR_SPLASH     = "FLAG_DESATIVAR_SPLASH";
    /**
     * The option values are the strings "1" and "0", not numbers.
     */
    public static final String OPCAO_DESATIVA_QUADROS = "1";
    
    public static final String  OPCAO_NAO_DESATIVA_QUADROS = "0";
    public static final String ENDERECO_ADA    = "https://www.gov.br/ibama/pt-br/servicos/sistemas/ada-1";
    public static final String ENDERECO_CAR    = "http://www.car.gov.br/#/sobre";
    /**
     * Each pattern ends in *, so with String.matches an empty string passes. PF names accept only
     * ASCII letters, ç, the listed accented vowels and whitespace.
     */
    public static final String  CARACTERES_NOME_PF  = "[a-zA-ZçÇ\\sâÂáÁéÉíÍóÓúÚêÊôÔüÜàÀãÃõÕ]*";
    /**
     * Adds digits and the characters ' & . , - \ / to the PF set.
     */
    public static final String  CARACTERES_NOME_PJ  = "[a-zA-Z0-9çÇ\\s'&.,\\-\\\\/âÂáÁéÉíÍóÓúÚêÊôÔüÜàÀãÃõÕ]*";
    /**
     * Same character set as CARACTERES_NOME_PJ, so property names follow the PJ name rules.
     */
    public static final String  CARACTERES_NOMES_IMOVEIS  = "[a-zA-Z0-9çÇ\\s'&.,\\-\\\\/âÂáÁéÉíÍóÓúÚêÊôÔüÜàÀãÃõÕ]*";
    /**
     * Addresses accept ; ( and ) but, unlike PJ names, not & or a backslash.
     */
    public static final String  CARACTERES_ENDERECOS  = "[a-zA-Z0-9çÇ\\s'/;(),.\\-âÂáÁéÉíÍóÓúÚêÊôÔüÜàÀãÃõÕ]*";
    /**
     * Matches exactly 41 characters: two from the first class, then 7 digits, then 32 characters
     * from the hexadecimal class.
     */
    public static final String CARACTERES_CAR = "[a-g|A-G|i|I||l-p|L-P|r-t|R-T]{2}[0-9]{7}[0-9|a-f|A-F]{32}";
    public static final int TAMANHO_MAXIMO_NOME_SO = 20;

    /**
     * Because of the "" default passed to getProperty, both date constants are empty strings, not
     * null, when their property is absent.
     */
    public static final String DATA_ENTREGA_EXERCICIO_ANTERIOR = FabricaUtilitarios.getProperties().getProperty("dataEntregaExercicioAnterior","");
    public static final String DATA_MULTA_EXERCICIO_ANTERIOR = FabricaUtilitarios.getProperties().getProperty("dataMultaExercicioAnterior","");
    
    //web services
    public static final String ENDERECO_CORREIOS  = "http://www.buscacep.correios.com.br/sistemas/buscacep/buscaCep.cfm";
    
    /**
     * A fixed count of 10 for the recent-declarations list.
     */
    public static final int QTDE_DECLARACOES_RECENTES = 10;    
    
    /**
     * Boolean.valueOf makes a missing versao_testes or versao_homologacao property read as false.
     */
    public static final boolean VERSAO_TESTES = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("versao_testes"));
    public static final boolean VERSAO_HOMOLOGACAO = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("versao_homologacao"));
    /**
     * FASE gets no default, so it is null when the property is absent.
     */
    public static final String FASE = FabricaUtilitarios.getProperties().getProperty("fase");
    //texto in na tela de info ITR
    public static final String INFO_IN = FabricaUtilitarios.getProperties().getProperty("infoInstrucaoNormativa");
    
    //DARF SENDA
    public static final boolean DARF_SENDA = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("darfSenda"));
    public static final int DARF_SENDA_CODIGO_RECEITA = 1070;
    public static final int DARF_SENDA__MAED_CODIGO_RECEITA = 5300;
    
    
    //Motivos da Isenção ou Imunidade
    public static final String IMUNIDADE_ISENCAO_MOTIVO_A = "Imune por ser pequena gleba rural (imóvel com área igual ou inferior a 100 ha, se localizado na Amazônia Ocidental ou no Pantanal; a 50 ha, se no Polígono das Secas ou na Amazônia Oriental; e a 30 ha, se em qualquer outro município), desde que o proprietário a explore, com auxílio de sua família ou de empregado, vedado arrendamento, comodato ou parceria, e que não possua qualquer outro imóvel rural ou urbano;";
    /**
     * Motive texts A through D end with a semicolon and E ends with a period.
     */
    public static final String IMUNIDADE_ISENCAO_MOTIVO_B = "Isento por ser parte de um conjunto de imóveis de um mesmo proprietário, cuja soma das áreas não ultrapasse os limites da pequena gleba rural, desde que os explore, só ou com sua família, admitida ajuda eventual de terceiros, vedado arrendamento, comodato ou parceria e que não possua qualquer imóvel urbano;";
    public static final String IMUNIDADE_ISENCAO_MOTIVO_C = "Isento por estar compreendido em programa oficial de reforma agrária, caracterizado pelas autoridades competentes como assentamento, cuja fração ideal por família assentada não ultrapassa os limites da pequena gleba rural, com titulação em nome coletivo, explorado por associação ou cooperativa de produção, vedado arrendamento, comodato ou parceria, e nenhum assentado seja possuidor, individual ou coletivamente, de qualquer outro imóvel rural ou urbano;";
    public static final String IMUNIDADE_ISENCAO_MOTIVO_D = "Imune por ser pertencente à União, a estado, ao Distrito Federal ou a município; à autarquia ou fundação instituída e mantida pelo Poder Público, desde que vinculado às suas finalidades essenciais ou às delas decorrentes; e à instituição de educação e de assistência social, sem fins lucrativos, desde que vinculado às suas finalidades essenciais, atendidos os requisitos da lei;";
    public static final String IMUNIDADE_ISENCAO_MOTIVO_E = "Isento por ter a área total reconhecida como ocupada por remanescentes de comunidades de quilombos, estar sob a ocupação direta e ser explorado, individual ou coletivamente, por seus membros.";
    
    //HTML
    public static final String TAG_HTML_ABRIR   = "<html>";
    /**
     * Plain HTML fragments. Swing renders text that begins with <html> as HTML, and TAG_HTML_BR_BR
     * then produces a blank line between paragraphs.
     */
    public static final String TAG_HTML_FECHAR   = "</html>";
    public static final String TAG_HTML_BR_BR   = "<br><br>";
    
    public static final String URL_PERGUNTAS_RESPOSTAS = "https://www.gov.br/receitafederal/pt-br/centrais-de-conteudo/publicacoes/perguntas-e-respostas/itr";
}
